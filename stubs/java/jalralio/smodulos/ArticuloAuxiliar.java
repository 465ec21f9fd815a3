package jalralio.smodulos;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jalralio.smodulos.jpa.Articulo;

/**
 * Stand-in for the ERP's report row of an article: its names, stock and the price of the given
 * number (1 to 4) rounded to dec decimals.
 */
public class ArticuloAuxiliar {

    private final String clave;
    private final String descripcion;
    private final String departamento;
    private final String categoria;
    private final Double existencia;
    private final BigDecimal precio;

    public ArticuloAuxiliar(Articulo a, int precio, int dec) {
        clave = a.getClave();
        descripcion = a.getDescripcion();
        categoria = a.getCategoria().getNombre();
        departamento = a.getCategoria().getDepartamento().getNombre();
        existencia = a.getExistencia();
        BigDecimal[] precios = {a.getPrecio1(), a.getPrecio2(), a.getPrecio3(), a.getPrecio4()};
        this.precio = precios[precio - 1].setScale(dec, RoundingMode.HALF_UP);
    }

    public String getClave() {
        return clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDepartamento() {
        return departamento;
    }

    public String getCategoria() {
        return categoria;
    }

    public Double getExistencia() {
        return existencia;
    }

    public BigDecimal getPrecio() {
        return precio;
    }
}
