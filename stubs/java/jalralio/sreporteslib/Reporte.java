package jalralio.sreporteslib;

import java.io.InputStream;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

/** Stand-in for the ERP's report library: a compiled template filled with its data. */
public class Reporte {

    private final JasperPrint jasperPrint;

    public Reporte(InputStream plantilla, Map parametros, JRDataSource datos) {
        try {
            jasperPrint = JasperFillManager.fillReport(plantilla, parametros, datos);
        } catch (JRException ex) {
            throw new JRRuntimeException(ex);
        }
    }

    public JasperPrint getJasperPrint() {
        return jasperPrint;
    }
}
