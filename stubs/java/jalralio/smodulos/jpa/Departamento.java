package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/** Stand-in for the ERP's department entity, with the fields this module reads. */
@Entity
public class Departamento implements Serializable {

    @Id
    private Integer depId;
    private String nombre;

    public Integer getDepId() {
        return depId;
    }

    public String getNombre() {
        return nombre;
    }
}
