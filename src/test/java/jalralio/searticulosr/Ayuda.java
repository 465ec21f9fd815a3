package jalralio.searticulosr;

import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/** Test data on an in-memory H2 database, and a user's answers to the dialogs. */
class Ayuda {

    private static int bases;

    /** A factory of the persistence unit on a new database holding two departments, three categories, five articles and a client. */
    static EntityManagerFactory emf() throws Exception {
        String url = "jdbc:h2:mem:prueba" + (++bases) + ";DB_CLOSE_DELAY=-1";
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("smodulosPU", Map.of("javax.persistence.jdbc.url", url));
        emf.createEntityManager().close();
        try (Connection c = DriverManager.getConnection(url, "sa", ""); Statement s = c.createStatement()) {
            s.execute("INSERT INTO DEPARTAMENTO (DEPID, NOMBRE) VALUES (1, 'Abarrotes'), (2, 'Bebidas')");
            s.execute("INSERT INTO CATEGORIA (CATID, NOMBRE, DEPARTAMENTO_DEPID) VALUES (10, 'Refrescos', 2), (11, 'Aguas', 2), (20, 'Granos', 1)");
            s.execute("INSERT INTO ARTICULO (ARTID, CLAVE, DESCRIPCION, STATUS, EXISTENCIA, SERVICIO, CATEGORIA_CATID, PRECIO1, PRECIO2, PRECIO3, PRECIO4) VALUES "
                    + "(1, 'A1', 'Cola 600ml', 1, 5, FALSE, 10, 10.005, 11.5, 12.25, 13), "
                    + "(2, 'A2', 'Agua 1L', 1, 0, FALSE, 11, 8, 7.5, 7, 6.5), "
                    + "(3, 'A3', 'Arroz 1kg', 1, 3, FALSE, 20, 20, 19, 18, 17), "
                    + "(4, 'S1', 'Entrega', 1, 0, TRUE, 20, 50, 45, 40, 35), "
                    + "(5, 'X1', 'Baja', 0, 9, FALSE, 10, 1, 1, 1, 1)");
            s.execute("INSERT INTO CLIENTE (CLIID, NOMBRE, PRECIO) VALUES (1, 'Tienda Sol', 3)");
            s.execute("INSERT INTO VENTACONF (VCID, DECIMALES) VALUES (1, 2)");
        }
        return emf;
    }

    /** Every text of the report, page by page, in the order it was filled. */
    static List<String> textos(JasperPrint jp) {
        List<String> textos = new ArrayList<>();
        for (JRPrintPage pagina : jp.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    textos.add(((JRPrintText) e).getFullText());
                }
            }
        }
        return textos;
    }

    /** The texts of the report that are article keys, in order. */
    static List<String> claves(JasperPrint jp) {
        List<String> claves = textos(jp);
        claves.retainAll(List.of("A1", "A2", "A3", "S1", "X1"));
        return claves;
    }

    /** A private component of a panel, as the user sees it. */
    static <T> T campo(Object panel, String nombre) throws Exception {
        Field f = panel.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(panel);
    }

    /** Answers, on the event thread, the next dialog that opens; get() waits for the answer. */
    static CompletableFuture<Void> responder(Consumer<JDialog> respuesta) {
        return CompletableFuture.runAsync(() -> {
            try {
                for (int i = 0; i < 600; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            SwingUtilities.invokeAndWait(() -> respuesta.accept((JDialog) w));
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            throw new AssertionError("no dialog opened");
        });
    }

    /** Waits up to a minute for the condition. */
    static void esperar(java.util.function.BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 600 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    /** Reads the message of the next option pane and accepts it. */
    static CompletableFuture<String> aceptarMensaje() {
        String[] mensaje = new String[1];
        return responder(d -> {
            JOptionPane op = buscar(d, JOptionPane.class);
            mensaje[0] = String.valueOf(op.getMessage());
            op.setValue(JOptionPane.OK_OPTION);
        }).thenApply(v -> mensaje[0]);
    }

    /** The first component of that type inside the dialog. */
    static <T> T buscar(java.awt.Container c, Class<T> tipo) {
        for (java.awt.Component h : c.getComponents()) {
            if (tipo.isInstance(h)) {
                return tipo.cast(h);
            }
            if (h instanceof java.awt.Container) {
                T t = buscar((java.awt.Container) h, tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
