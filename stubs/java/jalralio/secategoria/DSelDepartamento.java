package jalralio.secategoria;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

import jalralio.smodulos.jpa.Departamento;

/** Stand-in for the ERP's department picker. */
public class DSelDepartamento {

    public static Departamento abrir(JFrame frame, boolean modal, EntityManagerFactory emf, boolean opcion) {
        return new DSeleccion<>(frame, modal, emf, Departamento.class, "Departamentos", Departamento::getNombre).abrir();
    }
}
