/*
 * Checks how PArticulosR is wired into the framework and how it builds its tabs. The first test
 * starts an embedded Felix framework, installs the compiled classes as a bundle and checks that
 * starting it registers one PArticulosR instance as the PanelElement service. The second test
 * checks which tabs onSelected builds from the allowed actions.
 */
package jalralio.searticulosr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import jalralio.selemento.PanelElement;

public class ArranqueTest {

    @Test
    public void alArrancarElBundleRegistraElPanelComoServicio() throws Exception {
        // Boot delegation of "*" with the app parent loader lets the bundle see the test
        // classpath. The temporary storage folder makes each run start with no installed bundles.
        Felix felix = new Felix(Map.of("org.osgi.framework.bootdelegation", "*",
                "org.osgi.framework.bundle.parent", "app",
                "org.osgi.framework.storage", Files.createTempDirectory("felix").toString()));
        felix.start();
        try {
            BundleContext bc = felix.getBundleContext();
            // The "reference:" prefix installs target/classes in place instead of copying it.
            bc.installBundle("reference:file:target/classes").start();
            ServiceReference<PanelElement> ref = bc.getServiceReference(PanelElement.class);
            PanelElement panel = bc.getService(ref);
            assertTrue(panel instanceof PArticulosR);
            // A second lookup must return the very same panel object.
            assertSame(panel, bc.getService(ref));
        } finally {
            felix.stop();
            felix.waitForStop(10000);
        }
    }

    @Test
    public void lasPestanasSonLasPermitidasSinRepetirse() {
        PArticulosR panel = new PArticulosR();
        // "imprimir" adds no tab. The tab order is fixed by the panel, not by this list, so
        // Existencias comes before Lista de Precios.
        panel.setListaAcciones(List.of("mostrarPrecios", "imprimir", "mostrarExistencias"));
        panel.onSelected();
        // Calling onSelected a second time must not add duplicate tabs.
        panel.onSelected();
        assertEquals(List.of("Existencias", "Lista de Precios"), titulos(panel));
        // A new action list replaces the earlier tabs entirely.
        panel.setListaAcciones(List.of("mostrarInventario"));
        panel.onSelected();
        assertEquals(List.of("Inventario"), titulos(panel));
    }

    private static List<String> titulos(PArticulosR panel) {
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < panel.tpPanel.getTabCount(); i++) {
            titulos.add(panel.tpPanel.getTitleAt(i));
        }
        return titulos;
    }
}
