/*
 * Swing panel that groups three article reports (stock levels, inventory, price list) as tabs and
 * sends print, preview, e-mail, Excel and PDF actions to whichever tab is selected, if that tab
 * implements IReporte. The three report panels are built once in initComponents. Each call to
 * onSelected removes every tab and adds back only those the user's action list allows.
 * initEntityManagerFactory passes the shared EntityManagerFactory and the main frame to all three
 * panels.
 */
package jalralio.searticulosr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.jdesktop.application.Action;

import jalralio.selemento.PanelElement;
import jalralio.seusuario.PUsuarios;
import jalralio.sreporteslib.IReporte;
import jalralio.sutil.com.GlassPaneWorkerCancel;

/**
 * Reportes de Artículos
 *
 */
public class PArticulosR extends PanelElement {

    /**
     * Created once and kept for the panel's lifetime, so rebuilding the tabs re-adds the same
     * instances and they keep their state.
     */
    private PExistencias pExistencias1;
    private PInventario pInventario1;
    private PPrecios pPrecios1;
    /**
     * Package-private; every action reads its selected component to decide which report to run.
     */
    JTabbedPane tpPanel;

    @Action
    public void imprimir() {
        Component comp = tpPanel.getSelectedComponent();
        // Actions apply only when the selected tab implements IReporte. Otherwise nothing happens.
        // Errors are logged and shown to the user.
        if (comp != null && comp instanceof IReporte) {
            try {
                ((IReporte) comp).imprimir(getMainFrame());
            } catch (Exception ex) {
                // The log call passes no message, so the dialog, which shows only the exception's
                // message, is the only readable text the user gets.
                Logger.getLogger(PArticulosR.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(getMainFrame(), ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    @Action
    public void previa() {
        // Builds the preview in the background under a translucent glass pane (alpha 180 of 255)
        // over the main frame; an error is left to the worker, which shows it.
        GlassPaneWorkerCancel worker = new GlassPaneWorkerCancel() {
            @Override
            protected Object doInBackground() throws Exception {
                Component comp = tpPanel.getSelectedComponent();
                if (comp != null && comp instanceof IReporte) {
                    try {
                        ((IReporte) comp).mostrarEnFrame(getMainFrame());
                    } catch (Exception ex) {
                        Logger.getLogger(PArticulosR.class.getName()).log(Level.SEVERE, null, ex);
                        throw ex;
                    }
                }
                return null;
            }
        };
        // The same main frame the report is drawn into also hosts the glass pane and the
        // "Generando Reporte..." text.
        worker.execute(new Color(235, 235, 235, 180), getMainFrame(), "Generando Reporte...", null);
    }

    @Action
    public void email() {
        Component comp = tpPanel.getSelectedComponent();
        if (comp != null && comp instanceof IReporte) {
            try {
                ((IReporte) comp).enviarPorMail(getMainFrame(), PUsuarios.fEMail, ((IReporte) comp).nombreReporte() + ".pdf", "Reporte de Artículos");
            } catch (Exception ex) {
                Logger.getLogger(PArticulosR.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(getMainFrame(), ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    @Action
    public void excel() {
        Component comp = tpPanel.getSelectedComponent();
        if (comp != null && comp instanceof IReporte) {
            try {
                ((IReporte) comp).generarExcel(getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PArticulosR.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(getMainFrame(), ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    @Action
    public void pdf() {
        Component comp = tpPanel.getSelectedComponent();
        if (comp != null && comp instanceof IReporte) {
            try {
                ((IReporte) comp).generarPdf(getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PArticulosR.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(getMainFrame(), ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * These three bodies are empty. Their names are the exact strings tabPermissions looks for in
     * getListaAcciones, so renaming one hides its tab.
     */
    @Action
    public void mostrarExistencias() {
    }

    @Action
    public void mostrarInventario() {
    }

    @Action
    public void mostrarPrecios() {
    }

    /**
     * Rebuilds the tabs in a fixed order, adding only those whose action name appears in
     * getListaAcciones. If no name matches, the tab pane is left empty, getSelectedComponent
     * returns null, and every report action does nothing.
     */
    private void tabPermissions() {
        tpPanel.removeAll();
        if (getListaAcciones().contains("mostrarExistencias")) {
            tpPanel.addTab("Existencias",
                    new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/cantidad16.png")),
                    pExistencias1);
        }
        if (getListaAcciones().contains("mostrarInventario")) {
            tpPanel.addTab("Inventario",
                    new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/stock16.png")),
                    pInventario1);
        }
        if (getListaAcciones().contains("mostrarPrecios")) {
            tpPanel.addTab("Lista de Precios",
                    new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/price16.png")),
                    pPrecios1);
        }
        // Refreshes the tab pane after tabs were removed and added.
        tpPanel.updateUI();
    }

    /**
     * Creates new form PArticulosR
     */
    public PArticulosR() {
        initComponents();
    }

    /**
     * All three tabs are added here regardless of permissions. Filtering happens only when
     * onSelected calls tabPermissions.
     */
    private void initComponents() {

        tpPanel = new JTabbedPane();
        pExistencias1 = new PExistencias();
        pInventario1 = new PInventario();
        pPrecios1 = new PPrecios();

        setOpaque(false);
        setLayout(new BorderLayout());

        tpPanel.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        tpPanel.addTab("Existencias",
                new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/cantidad16.png")),
                pExistencias1);
        tpPanel.addTab("Inventario",
                new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/stock16.png")),
                pInventario1);
        tpPanel.addTab("Lista de Precios",
                new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/price16.png")),
                pPrecios1);

        add(tpPanel, BorderLayout.CENTER);
    }

    /**
     * The tabs are rebuilt on every selection, so a change to the action list shows up the next
     * time the panel is selected.
     */
    @Override
    public void onSelected() {
        tabPermissions();
    }

    @Override
    public void recuperarFocus() {
    }

    /**
     * Each panel gets the main frame as it stands at this call, along with the factory.
     */
    @Override
    public void initEntityManagerFactory(EntityManagerFactory emf) {
        pExistencias1.setEmf(emf);
        pInventario1.setEmf(emf);
        pPrecios1.setEmf(emf);
        pExistencias1.setFrame(getMainFrame());
        pInventario1.setFrame(getMainFrame());
        pPrecios1.setFrame(getMainFrame());
    }
}
