package jalralio.secategoria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Stand-in for the ERP's selection dialogs: lists the rows of one table by name; a double-click
 * or Enter on a row, or Aceptar, chooses it. Cancelar or closing chooses nothing.
 */
public class DSeleccion<T> extends JDialog {

    private final EntityManagerFactory emf;
    private final Class<T> clase;
    private final JList<T> lista = new JList<>();
    private T elegido;

    public DSeleccion(JFrame frame, boolean modal, EntityManagerFactory emf, Class<T> clase, String titulo, Function<T, String> nombre) {
        super(frame, titulo, modal);
        this.emf = emf;
        this.clase = clase;
        lista.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean sel, boolean foco) {
                return super.getListCellRendererComponent(l, nombre.apply(clase.cast(v)), i, sel, foco);
            }
        });
        lista.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        lista.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "elegir");
        lista.getActionMap().put("elegir", new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                elegir();
            }
        });
        JButton aceptar = new JButton("Aceptar");
        aceptar.addActionListener(e -> elegir());
        JButton cancelar = new JButton("Cancelar");
        cancelar.addActionListener(e -> dispose());
        JPanel botones = new JPanel();
        botones.add(aceptar);
        botones.add(cancelar);
        add(new JScrollPane(lista), BorderLayout.CENTER);
        add(botones, BorderLayout.SOUTH);
        setSize(360, 420);
        setLocationRelativeTo(frame);
    }

    /** Shows the rows and returns the chosen one, or null when cancelled. */
    public T abrir() {
        EntityManager em = emf.createEntityManager();
        try {
            lista.setListData(new Vector<>(em.createQuery("SELECT e FROM " + clase.getSimpleName() + " e ORDER BY e.nombre", clase)
                    .getResultList()));
        } finally {
            em.close();
        }
        elegido = null;
        setVisible(true);
        return elegido;
    }

    private void elegir() {
        if (lista.getSelectedValue() != null) {
            elegido = lista.getSelectedValue();
            dispose();
        }
    }
}
