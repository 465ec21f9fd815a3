/*
 * Tests PPrecios filters, price choice, client list and selection dialogs against a fresh H2
 * database for each test. The helpers reach private checkboxes, combos, spinner and text fields by
 * field name through Ayuda.campo, so renaming those fields in PPrecios breaks these tests. Each
 * report is checked as a list of its texts, and Ayuda.claves keeps only the article keys, in
 * report order.
 */
package jalralio.searticulosr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.persistence.EntityManagerFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Before;
import org.junit.Test;

import jalralio.smodulos.jpa.Categoria;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.Departamento;

public class PPreciosTest {

    private EntityManagerFactory emf;
    private PPrecios p;

    @Before
    public void abrir() throws Exception {
        emf = Ayuda.emf();
        p = new PPrecios();
        // The factory has to be set before any report or dialog is used.
        p.setEmf(emf);
    }

    private void marcar(String casilla, boolean valor) throws Exception {
        ((JCheckBox) Ayuda.campo(p, casilla)).setSelected(valor);
    }

    private void elegir(String combo, int indice) throws Exception {
        ((JComboBox) Ayuda.campo(p, combo)).setSelectedIndex(indice);
    }

    private JasperPrint reporte() {
        return p.generarReporte().getJasperPrint();
    }

    @Test
    public void losFiltrosDanSusFilasYEtiquetas() throws Exception {
        // With chbCat cleared, the report keeps only the chosen category. Category 10 (Refrescos)
        // holds A1 and the inactive X1, and only A1 appears.
        marcar("chbCat", false);
        // Choosing the category also fills the department label, here "Departamento: Bebidas".
        p.setCategoria(emf.createEntityManager().find(Categoria.class, 10));
        JasperPrint jp = reporte();
        assertEquals("Precios", jp.getName());
        assertEquals(List.of("A1"), Ayuda.claves(jp));
        assertTrue(Ayuda.textos(jp).containsAll(List.of("Departamento: Bebidas", "Categoría: Refrescos",
                "Lista de Precios: Público en General", "Artículos: Todos los Artículos", "Ordenar por: Descripción")));

        marcar("chbCat", true);
        marcar("chbDep", false);
        p.setDepartamento(emf.createEntityManager().find(Departamento.class, 2));
        jp = reporte();
        // Department 2 holds A2 and A1, ordered by description, so Agua 1L comes before Cola
        // 600ml.
        assertEquals(List.of("A2", "A1"), Ayuda.claves(jp));
        assertTrue(Ayuda.textos(jp).containsAll(List.of("Departamento: Bebidas", "Categoría: Todas")));

        marcar("chbDep", true);
        // Index 1 of cbArt keeps services only, which leaves S1.
        elegir("cbArt", 1);
        jp = reporte();
        assertEquals(List.of("S1"), Ayuda.claves(jp));
        assertTrue(Ayuda.textos(jp).contains("Artículos: Servicios"));

        // The stock check takes over from cbArt: the rows become A3 (3) and A1 (5), while S1 and
        // A2, with 0 in stock, drop out.
        marcar("chbSoloExis", true);
        jp = reporte();
        assertEquals(List.of("A3", "A1"), Ayuda.claves(jp));
        assertTrue(Ayuda.textos(jp).contains("Artículos: En Existencia"));

        marcar("chbSoloExis", false);
        elegir("cbArt", 0);
        // cbOrden index 3 sorts by key and cbDir index 1 reverses the order. That gives S1, A3,
        // A2, A1, with the service included because cbArt is back at all articles.
        elegir("cbOrden", 3);
        elegir("cbDir", 1);
        jp = reporte();
        assertEquals(List.of("S1", "A3", "A2", "A1"), Ayuda.claves(jp));
        assertTrue(Ayuda.textos(jp).contains("Ordenar por: Clave"));
    }

    @Test
    public void elPrecioEsElDelNumeroElegidoConLosDecimalesDeVentaConf() throws Exception {
        String[] param = {"", "", "", "", ""};
        // In description order (Agua, Arroz, Cola, Entrega), index 2 is A1. Its price1 of 10.005
        // at 2 decimals gives 10.01, and price 4 gives 13.00.
        assertEquals("10.01", p.listaDePrecios(param).get(2).getPrecio().toString());
        ((JSpinner) Ayuda.campo(p, "sPrecio")).setValue(4);
        assertEquals("13.00", p.listaDePrecios(param).get(2).getPrecio().toString());
    }

    @Test
    public void elClienteNombraLaListaSoloSinMayoreo() throws Exception {
        marcar("chbCli", true);
        // A checked chbCli with a client names the list after that client.
        p.setCliente(emf.createEntityManager().find(Cliente.class, 1));
        assertTrue(Ayuda.textos(reporte()).contains("Lista de Precios: Tienda Sol"));
        // With mayoreo, the template becomes PreciosM, and the list label falls back to Público en
        // General even though a client is set.
        marcar("chbMayoreo", true);
        JasperPrint jp = reporte();
        assertEquals("PreciosM", jp.getName());
        assertTrue(Ayuda.textos(jp).containsAll(List.of("Lista de Precios a Mayoreo", "Lista de Precios: Público en General")));
    }

    private String mensajeAlGenerar() throws Exception {
        // The pane answer is started first because generarReporte shows its message and then
        // returns null.
        CompletableFuture<String> mensaje = Ayuda.aceptarMensaje();
        assertNull(p.generarReporte());
        return mensaje.get();
    }

    @Test
    public void sinCategoriaDepartamentoOClienteNoHayReporte() throws Exception {
        // Each missing choice gives its own message, checked in the order category, department,
        // client.
        marcar("chbCat", false);
        assertEquals("Debes seleccionar una categoría", mensajeAlGenerar());
        marcar("chbCat", true);
        marcar("chbDep", false);
        assertEquals("Debes seleccionar un departamento", mensajeAlGenerar());
        marcar("chbDep", true);
        marcar("chbCli", true);
        assertEquals("Debes seleccionar un cliente", mensajeAlGenerar());
    }

    @Test
    public void losDialogosEligenDesdeLosCampos() throws Exception {
        marcar("chbCat", false);
        CompletableFuture<Void> respuesta = Ayuda.responder(d -> {
            JList lista = Ayuda.buscar(d, JList.class);
            // In name order the categories are Aguas, Granos and Refrescos, so index 1 is Granos.
            // The double click chooses it, and its department, Abarrotes, follows.
            lista.setSelectedIndex(1);
            lista.dispatchEvent(new MouseEvent(lista, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        ((JTextField) Ayuda.campo(p, "tfCat")).postActionEvent();
        respuesta.get();
        assertEquals("Granos", p.getCategoria().getNombre());
        assertEquals("Abarrotes", p.getDepartamento().getNombre());

        marcar("chbCli", true);
        respuesta = Ayuda.responder(d -> {
            JList lista = Ayuda.buscar(d, JList.class);
            // In the client dialog, Enter on the first row chooses Tienda Sol.
            lista.setSelectedIndex(0);
            lista.dispatchEvent(new KeyEvent(lista, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        JTextField tfCli = Ayuda.campo(p, "tfCli");
        // A double click on the client field opens the dialog just as Enter does on the category
        // field.
        tfCli.dispatchEvent(new MouseEvent(tfCli, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        respuesta.get();
        assertEquals("Tienda Sol", p.getCliente().getNombre());
        // Choosing the client moves the price spinner to the client's PRECIO, which is 3.
        assertEquals(3, ((JSpinner) Ayuda.campo(p, "sPrecio")).getValue());

        marcar("chbDep", false);
        CompletableFuture<String> mensaje = Ayuda.aceptarMensaje();
        ((JTextField) Ayuda.campo(p, "tfDep")).postActionEvent();
        // With chbCat still cleared and Granos chosen, asking for another department only shows a
        // message and leaves Abarrotes in place.
        assertTrue(mensaje.get().startsWith("No puedes cambiar el departamento"));
        assertEquals("Abarrotes", p.getDepartamento().getNombre());
    }
}
