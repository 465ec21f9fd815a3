package jalralio.selemento;

import java.awt.BorderLayout;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Persistence;
import javax.persistence.EntityManagerFactory;
import javax.swing.ActionMap;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.apache.felix.framework.Felix;
import org.jdesktop.application.SingleFrameApplication;
import org.osgi.framework.BundleContext;

import jalralio.seusuario.PUsuarios;

/**
 * Stand-in for the ERP shell, the program's start: runs the module bundle in Apache Felix and
 * shows its panel with the report actions on a toolbar. Settings (system properties):
 * articulosr.bundle, articulosr.jdbc, articulosr.email, articulosr.acciones.
 */
public class Principal extends SingleFrameApplication {

    private Felix felix;

    @Override
    protected void startup() {
        try {
            Map<String, Object> conf = new HashMap<>();
            conf.put("org.osgi.framework.bootdelegation", "*");
            conf.put("org.osgi.framework.bundle.parent", "app");
            conf.put("org.osgi.framework.storage", Files.createTempDirectory("felix").toString());
            felix = new Felix(conf);
            felix.start();
            BundleContext bc = felix.getBundleContext();
            bc.installBundle(System.getProperty("articulosr.bundle", "reference:file:target/classes")).start();
            PanelElement panel = bc.getService(bc.getServiceReference(PanelElement.class));
            ActionMap acciones = getContext().getActionMap(panel);
            String todas = Arrays.stream(acciones.keys()).map(String::valueOf).collect(Collectors.joining(","));
            panel.setMainFrame(getMainFrame());
            panel.setListaAcciones(Arrays.asList(System.getProperty("articulosr.acciones", todas).split(",")));
            PUsuarios.fEMail = System.getProperty("articulosr.email", "usuario@localhost");
            EntityManagerFactory emf = Persistence.createEntityManagerFactory("smodulosPU",
                    Map.of("javax.persistence.jdbc.url", System.getProperty("articulosr.jdbc", "jdbc:h2:./articulosr")));
            emf.createEntityManager().close();
            panel.initEntityManagerFactory(emf);
            panel.onSelected();
            JToolBar barra = new JToolBar();
            for (String accion : new String[]{"imprimir", "previa", "email", "excel", "pdf"}) {
                barra.add(acciones.get(accion)).setText(accion);
            }
            JPanel contenido = new JPanel(new BorderLayout());
            contenido.add(barra, BorderLayout.NORTH);
            contenido.add(panel, BorderLayout.CENTER);
            getMainFrame().setTitle("Reportes de Artículos");
            show(contenido);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    protected void shutdown() {
        super.shutdown();
        try {
            felix.stop();
            felix.waitForStop(10000);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static void main(String[] args) {
        launch(Principal.class, args);
    }
}
