package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/** Stand-in for the ERP's article entity, with the fields this module reads. */
@Entity
public class Articulo implements Serializable {

    @Id
    private Integer artId;
    private String clave;
    private String descripcion;
    private Integer status;
    private Double existencia;
    private Boolean servicio;
    @ManyToOne
    private Categoria categoria;
    @Column(precision = 19, scale = 4)
    private BigDecimal precio1;
    @Column(precision = 19, scale = 4)
    private BigDecimal precio2;
    @Column(precision = 19, scale = 4)
    private BigDecimal precio3;
    @Column(precision = 19, scale = 4)
    private BigDecimal precio4;

    public String getClave() {
        return clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Double getExistencia() {
        return existencia;
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public BigDecimal getPrecio1() {
        return precio1;
    }

    public BigDecimal getPrecio2() {
        return precio2;
    }

    public BigDecimal getPrecio3() {
        return precio3;
    }

    public BigDecimal getPrecio4() {
        return precio4;
    }
}
