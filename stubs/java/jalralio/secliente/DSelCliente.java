package jalralio.secliente;

import java.util.function.Consumer;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

import jalralio.secategoria.DSeleccion;
import jalralio.smodulos.jpa.Cliente;

/** Stand-in for the ERP's client picker: hands the chosen client to the consumer. */
public class DSelCliente extends DSeleccion<Cliente> {

    private final Consumer<Cliente> alElegir;

    public DSelCliente(JFrame frame, boolean modal, EntityManagerFactory emf, Consumer<Cliente> alElegir, boolean opcion) {
        super(frame, modal, emf, Cliente.class, "Clientes", Cliente::getNombre);
        this.alElegir = alElegir;
    }

    @Override
    public Cliente abrir() {
        Cliente c = super.abrir();
        if (c != null) {
            alElegir.accept(c);
        }
        return c;
    }
}
