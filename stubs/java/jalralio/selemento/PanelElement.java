package jalralio.selemento;

import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Stand-in for the ERP shell's module panel type: a module registers one of these and the shell
 * hands it the main frame, the user's permitted actions and the EntityManagerFactory.
 */
public abstract class PanelElement extends JPanel {

    private JFrame mainFrame;
    private List<String> listaAcciones;

    public abstract void onSelected();

    public abstract void recuperarFocus();

    public abstract void initEntityManagerFactory(EntityManagerFactory emf);

    public JFrame getMainFrame() {
        return mainFrame;
    }

    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    /** The action names the signed-in user may use. */
    public List<String> getListaAcciones() {
        return listaAcciones;
    }

    public void setListaAcciones(List<String> listaAcciones) {
        this.listaAcciones = listaAcciones;
    }
}
