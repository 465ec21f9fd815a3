package jalralio.sutil.com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Stand-in for the ERP's utility library: a worker that covers the frame with a glass pane showing
 * a message and a button that cancels it, and removes the pane when the work is done, showing
 * the work's error if it failed.
 */
public abstract class GlassPaneWorkerCancel extends SwingWorker<Object, Object> {

    public void execute(Color color, JFrame frame, String mensaje, Icon icono) {
        SwingUtilities.invokeLater(() -> {
            Component anterior = frame.getGlassPane();
            JPanel panel = new JPanel(new GridBagLayout()) {
                @Override
                protected void paintComponent(Graphics g) {
                    g.setColor(color);
                    g.fillRect(0, 0, getWidth(), getHeight());
                }
            };
            panel.setOpaque(false);
            panel.addMouseListener(new MouseAdapter() {
            });
            panel.add(new JLabel(mensaje, icono, JLabel.CENTER));
            JButton cancelar = new JButton("Cancelar");
            cancelar.addActionListener(e -> cancel(true));
            panel.add(cancelar);
            frame.setGlassPane(panel);
            panel.setVisible(true);
            addPropertyChangeListener(e -> {
                if (e.getNewValue() == StateValue.DONE) {
                    panel.setVisible(false);
                    frame.setGlassPane(anterior);
                    try {
                        get();
                    } catch (ExecutionException ex) {
                        JOptionPane.showMessageDialog(frame, ex.getCause().getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    } catch (InterruptedException | CancellationException ex) {
                    }
                }
            });
            execute();
        });
    }
}
