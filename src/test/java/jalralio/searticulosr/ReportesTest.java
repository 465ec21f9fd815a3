/*
 * Fills the Existencias and Inventario reports from a fresh database each time and compares every
 * text after the first six with the expected rows, in order.
 */
package jalralio.searticulosr;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class ReportesTest {

    @Test
    public void existenciasDeLosProductosActivos() throws Exception {
        PExistencias p = new PExistencias();
        p.setEmf(Ayuda.emf());
        List<String> textos = Ayuda.textos(p.generarReporte().getJasperPrint());
        // The rows run A3, A2, A1 in department, category and description order, and existencia is
        // printed with one decimal, as in 3.0.
        assertEquals(List.of("A3", "Arroz 1kg", "Abarrotes", "Granos", "3.0", "A2", "Agua 1L", "Bebidas", "Aguas", "0.0",
                "A1", "Cola 600ml", "Bebidas", "Refrescos", "5.0"), textos.subList(6, textos.size()));
    }

    @Test
    public void inventarioConImporteYTotal() throws Exception {
        PInventario p = new PInventario();
        p.setEmf(Ayuda.emf());
        List<String> textos = Ayuda.textos(p.generarReporte().getJasperPrint());
        // The importe uses the rounded price: 5 × 10.01 = 50.05 rather than 5 × 10.005. The total
        // is 60.00 + 0.00 + 50.05 = 110.05.
        assertEquals(List.of("A3", "Arroz 1kg", "3.0", "20.00", "60.00", "A2", "Agua 1L", "0.0", "8.00", "0.00",
                "A1", "Cola 600ml", "5.0", "10.01", "50.05", "Total", "110.05"), textos.subList(6, textos.size()));
    }
}
