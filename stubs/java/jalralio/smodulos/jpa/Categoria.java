package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/** Stand-in for the ERP's category entity, with the fields this module reads. */
@Entity
public class Categoria implements Serializable {

    @Id
    private Integer catId;
    private String nombre;
    @ManyToOne
    private Departamento departamento;

    public Integer getCatId() {
        return catId;
    }

    public String getNombre() {
        return nombre;
    }

    public Departamento getDepartamento() {
        return departamento;
    }
}
