package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/** Stand-in for the ERP's sales settings entity: decimales is the number of decimals of prices. */
@Entity
public class VentaConf implements Serializable {

    @Id
    private Integer vcId;
    private Integer decimales;

    public Integer getDecimales() {
        return decimales;
    }
}
