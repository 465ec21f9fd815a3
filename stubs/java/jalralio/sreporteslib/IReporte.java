package jalralio.sreporteslib;

import java.io.File;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Stand-in for the ERP's report library: a panel that builds a report, and what the user can do
 * with it. A null report means the panel already told the user what is missing.
 */
public interface IReporte {

    Reporte generarReporte();

    String nombreReporte();

    default void imprimir(JFrame frame) throws Exception {
        Reporte r = generarReporte();
        if (r != null) {
            JasperPrintManager.printReport(r.getJasperPrint(), false);
        }
    }

    default void mostrarEnFrame(JFrame frame) {
        Reporte r = generarReporte();
        if (r != null) {
            JasperViewer.viewReport(r.getJasperPrint(), false);
        }
    }

    default void generarPdf(JFrame frame) throws Exception {
        Reporte r = generarReporte();
        File f = r == null ? null : guardarComo(frame, ".pdf");
        if (f != null) {
            JasperExportManager.exportReportToPdfFile(r.getJasperPrint(), f.getPath());
        }
    }

    default void generarExcel(JFrame frame) throws Exception {
        Reporte r = generarReporte();
        File f = r == null ? null : guardarComo(frame, ".xls");
        if (f != null) {
            JRXlsExporter exporter = new JRXlsExporter();
            exporter.setExporterInput(new SimpleExporterInput(r.getJasperPrint()));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(f));
            exporter.exportReport();
        }
    }

    default void enviarPorMail(JFrame frame, String de, String archivo, String asunto) throws Exception {
        Reporte r = generarReporte();
        if (r == null) {
            return;
        }
        String para = JOptionPane.showInputDialog(frame, "Correo del destinatario:", asunto, JOptionPane.QUESTION_MESSAGE);
        if (para == null || para.trim().isEmpty()) {
            return;
        }
        MimeMessage mensaje = new MimeMessage(Session.getInstance(System.getProperties()));
        mensaje.setFrom(new InternetAddress(de));
        mensaje.setRecipients(Message.RecipientType.TO, InternetAddress.parse(para));
        mensaje.setSubject(asunto, "UTF-8");
        MimeBodyPart texto = new MimeBodyPart();
        texto.setText(asunto, "UTF-8");
        MimeBodyPart adjunto = new MimeBodyPart();
        adjunto.setDataHandler(new DataHandler(new ByteArrayDataSource(
                JasperExportManager.exportReportToPdf(r.getJasperPrint()), "application/pdf")));
        adjunto.setFileName(archivo);
        mensaje.setContent(new MimeMultipart(texto, adjunto));
        Transport.send(mensaje);
    }

    /** A save dialog over the frame proposing the report's name; null when cancelled. */
    private File guardarComo(JFrame frame, String extension) {
        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File(nombreReporte() + extension));
        return fc.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
    }
}
