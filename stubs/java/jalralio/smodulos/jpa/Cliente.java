package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/** Stand-in for the ERP's client entity: precio is the client's price number, 1 to 4. */
@Entity
public class Cliente implements Serializable {

    @Id
    private Integer cliId;
    private String nombre;
    private Integer precio;

    public String getNombre() {
        return nombre;
    }

    public Integer getPrecio() {
        return precio;
    }
}
