/*
 * Drives PArticulosR end to end on a fresh H2 database from Ayuda.emf. Before each test the panel
 * is built in a visible frame with three allowed actions, and the frame is disposed after the
 * test. The tests trigger printing, preview, email, Excel and PDF export, then check the file,
 * window or message that results. Dialog answers are set up with Ayuda.responder or aceptarMensaje
 * before the panel call that opens the dialog, so a background task is already polling for the
 * dialog when it appears.
 */
package jalralio.searticulosr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.persistence.EntityManagerFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import jalralio.seusuario.PUsuarios;

public class AccionesTest {

    private JFrame frame;
    private PArticulosR panel;
    private EntityManagerFactory emf;

    @Before
    public void abrirModulo() throws Exception {
        frame = new JFrame();
        panel = new PArticulosR();
        panel.setMainFrame(frame);
        // These actions give the tabs Existencias, Inventario and Lista de Precios, in that order.
        // The tests rely on index 1 being Inventario and index 2 being Lista de Precios.
        panel.setListaAcciones(List.of("mostrarExistencias", "mostrarInventario", "mostrarPrecios"));
        // Each call to Ayuda.emf makes a new numbered in-memory database. The factory is kept so
        // the preview test can close it.
        panel.initEntityManagerFactory(emf = Ayuda.emf());
        // onSelected builds the tabs from the list set just above, so it has to come after
        // setListaAcciones.
        panel.onSelected();
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
    }

    @After
    public void cerrar() {
        frame.dispose();
    }

    @Test
    public void imprimirEnLaImpresoraPredeterminada() throws Exception {
        // The check expects the default printer to write one new file per job into the PDF folder
        // of the home directory.
        File salida = new File(System.getProperty("user.home"), "PDF");
        // Counting first lets the test pass when the folder already holds files; a missing folder
        // counts as zero.
        int antes = salida.exists() ? salida.list().length : 0;
        panel.imprimir();
        // esperar gives up after about a minute without failing, so a missing file is reported by
        // the assertEquals below.
        Ayuda.esperar(() -> salida.exists() && salida.list().length > antes);
        assertEquals(antes + 1, salida.list().length);
    }

    @Test
    public void previaEnElVisorSinCerrarElPrograma() throws Exception {
        panel.tpPanel.setSelectedIndex(1);
        panel.previa();
        Ayuda.esperar(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JasperViewer && w.isShowing()));
        JasperViewer visor = (JasperViewer) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JasperViewer).findFirst().get();
        // After the viewer appears, the frame's glass pane has to end up hidden again.
        Ayuda.esperar(() -> !frame.getGlassPane().isVisible());
        assertFalse(frame.getGlassPane().isVisible());
        // Closing the viewer must dispose only the viewer; the main frame has to stay displayable.
        visor.dispatchEvent(new WindowEvent(visor, WindowEvent.WINDOW_CLOSING));
        assertFalse(visor.isDisplayable());
        assertTrue(frame.isDisplayable());

        // Once the factory is closed, the next preview cannot query. The message shown to the user
        // must contain "closed".
        emf.close();
        // This is started before previa so the error pane it opens gets read and accepted.
        CompletableFuture<String> error = Ayuda.aceptarMensaje();
        panel.previa();
        assertTrue(error.get().contains("closed"));
    }

    @Test
    public void enviarPorCorreoComoPdf() throws Exception {
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
        smtp.start();
        try {
            // These properties send mail to the GreenMail test server on localhost.
            // PUsuarios.fEMail is the sender address the message must carry.
            System.setProperty("mail.smtp.host", "127.0.0.1");
            System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
            PUsuarios.fEMail = "caja@tienda.test";
            // The Lista de Precios tab is selected, which is why the attachment is expected to be
            // named ListaPrecios.pdf.
            panel.tpPanel.setSelectedIndex(2);
            CompletableFuture<Void> respuesta = Ayuda.responder(d -> {
                // Cancelling the first dialog must send nothing, which the zero count below
                // checks.
                Ayuda.buscar(d, JOptionPane.class).setValue(JOptionPane.CANCEL_OPTION);
            });
            panel.email();
            respuesta.get();
            assertEquals(0, smtp.getReceivedMessages().length);

            respuesta = Ayuda.responder(d -> {
                // On the second try the address goes into the first text field of the dialog, and
                // its first button is clicked to send.
                Ayuda.buscar(d, JTextField.class).setText("gerente@tienda.test");
                Ayuda.buscar(d, JButton.class).doClick();
            });
            panel.email();
            respuesta.get();
            // Index 0 is the only message, since the cancelled attempt sent none.
            MimeMessage m = smtp.getReceivedMessages()[0];
            assertEquals("caja@tienda.test", m.getFrom()[0].toString());
            assertEquals("gerente@tienda.test", m.getAllRecipients()[0].toString());
            assertEquals("Reporte de Artículos", m.getSubject());
            MimeMultipart partes = (MimeMultipart) m.getContent();
            assertEquals("ListaPrecios.pdf", partes.getBodyPart(1).getFileName());
            // ISO-8859-1 maps each byte to one character, so the %PDF header compares byte for
            // byte.
            assertTrue(new String(partes.getBodyPart(1).getInputStream().readAllBytes(), "ISO-8859-1").startsWith("%PDF"));
        } finally {
            smtp.stop();
        }
    }

    /** Answers the save dialog with a file in a new folder, checking the name it proposes. */
    private File guardarComo(String propuesto) throws Exception {
        // A new temporary folder on each call means the chosen file cannot already exist.
        File destino = new File(Files.createTempDirectory("reporte").toFile(), propuesto);
        Ayuda.responder(d -> {
            JFileChooser fc = Ayuda.buscar(d, JFileChooser.class);
            // The proposed name follows the selected tab's report, for example Inventario.xls for
            // tab 1.
            assertEquals(propuesto, fc.getSelectedFile().getName());
            fc.setSelectedFile(destino);
            fc.approveSelection();
        });
        return destino;
    }

    @Test
    public void excelLegible() throws Exception {
        panel.tpPanel.setSelectedIndex(1);
        File xls = guardarComo("Inventario.xls");
        panel.excel();
        try (HSSFWorkbook libro = new HSSFWorkbook(new FileInputStream(xls))) {
            List<String> celdas = new ArrayList<>();
            libro.getSheetAt(0).forEach(fila -> fila.forEach(celda -> celdas.add(celda.toString())));
            // 110.05 is the Inventario total: 3 × 20.00 + 0 × 8.00 + 5 × 10.01 = 60.00 + 0.00 +
            // 50.05.
            assertTrue(celdas.containsAll(List.of("Inventario", "A3", "Arroz 1kg", "110.05")));
        }
    }

    @Test
    public void pdfEnElArchivoElegido() throws Exception {
        File pdf = guardarComo("Existencias.pdf");
        panel.pdf();
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // The folder "borrada" is never created, so the save fails, and the error message must
        // name it.
        File sinCarpeta = new File(pdf.getParentFile(), "borrada/Existencias.pdf");
        CompletableFuture<String> error = Ayuda.responder(d -> {
            Ayuda.buscar(d, JFileChooser.class).setSelectedFile(sinCarpeta);
            Ayuda.buscar(d, JFileChooser.class).approveSelection();
        }).thenCompose(v -> Ayuda.aceptarMensaje());
        panel.pdf();
        assertTrue(error.get().contains("borrada"));
    }
}
