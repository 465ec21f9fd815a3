package jalralio.secategoria;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

import jalralio.smodulos.jpa.Categoria;

/** Stand-in for the ERP's category picker. */
public class DSelCategoria {

    public static Categoria abrir(JFrame frame, boolean modal, EntityManagerFactory emf, boolean opcion) {
        return new DSeleccion<>(frame, modal, emf, Categoria.class, "Categorías", Categoria::getNombre).abrir();
    }
}
