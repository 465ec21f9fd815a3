/*
 * Builds a panel with a single title strip and produces a Jasper stock report of the active
 * articles that are not services. generarReporte loads the compiled template named by
 * nombreReporte from the classpath and fills it from listaDeArticulos, which runs a JPQL query
 * through the entity manager of a VentaConfController. The controller gets its factory only in
 * setEmf, and the tests call setEmf before generarReporte. A subclass passes its own title and
 * icon through the protected constructor and overrides nombreReporte, so the same rows go into
 * another template.
 */
package jalralio.searticulosr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import jalralio.smodulos.ArticuloAuxiliar;
import jalralio.smodulos.controller.VentaConfController;
import jalralio.smodulos.jpa.Articulo;
import jalralio.sreporteslib.IReporte;
import jalralio.sreporteslib.Reporte;

/**
 * Stock report of the active products (no services), by department, category and description.
 * It has no options besides its title bar; PInventario uses the same rows.
 */
public class PExistencias extends javax.swing.JPanel implements IReporte{

    /**
     * Kept here only to be handed on to the controller in setEmf.
     */
    private EntityManagerFactory emf = null;
    private javax.swing.JFrame frame;

    private VentaConfController ventaConfController = new VentaConfController();

    public PExistencias() {
        this("Existencias", "cantidad16");
    }

    /**
     * Lets a subclass such as PInventario pick the title text and the icon, which is looked up as
     * resources/<icono>.png.
     */
    protected PExistencias(String titulo, String icono) {
        initComponents(titulo, icono);
    }

    public Reporte generarReporte(){
        // The path follows nombreReporte, so this class reads rep/Existencias.jasper and
        // PInventario reads rep/Inventario.jasper.
        InputStream isRep = this.getClass().getResourceAsStream("/jalralio/searticulosr/rep/" + nombreReporte() + ".jasper");
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaDeArticulos());
        // The parameter map is empty, so everything the template prints comes from the bean rows
        // in the data source.
        return new Reporte(isRep, new HashMap(), ds);
    }

    public String nombreReporte() {
        return "Existencias";
    }

    /**
     * Active products with price 1, rounded to the decimals of VentaConf 1.
     */
    public List<ArticuloAuxiliar> listaDeArticulos(){
        List<ArticuloAuxiliar> lArtA = new ArrayList();
        // The number of decimals comes from the VentaConf row with id 1. With the test data (2
        // decimals), a price1 of 10.005 is printed as 10.01.
        int dec = ventaConfController.find(1).getDecimales();
        // This method uses the controller's entity manager and closes it itself after reading the
        // results.
        EntityManager em = ventaConfController.getEntityManager();
        // The inner joins leave out any article without a category or department. The sort runs by
        // department name, then category name, then description. With the test data that gives A3
        // (Abarrotes/Granos), A2 (Bebidas/Aguas), A1 (Bebidas/Refrescos).
        Query q = em.createQuery("SELECT a FROM Articulo a INNER JOIN a.categoria c INNER JOIN c.departamento d "
                + "WHERE a.status = :status AND a.servicio = :servicio ORDER BY d.nombre, c.nombre, a.descripcion");
        // Status 1 and servicio false exclude the test rows S1 (a service) and X1 (status 0).
        q.setParameter("status", 1);
        q.setParameter("servicio", false);
        List<Articulo> lArt = q.getResultList();
        for(Articulo a : lArt){
            lArtA.add(new ArticuloAuxiliar(a, 1, dec));
        }
        em.close();
        return lArtA;
    }

    public void setFrame(javax.swing.JFrame frame) {
        this.frame = frame;
    }

    /**
     * Besides storing the factory, this passes it to the controller that listaDeArticulos reads
     * from.
     */
    public void setEmf(EntityManagerFactory emf) {
        this.emf = emf;
        ventaConfController.setEntityManagerFactory(this.emf);
    }

    private void initComponents(String titulo, String icono) {

        jPanel8 = new JPanel();
        lTitulo = new JLabel();

        setOpaque(false);
        setLayout(new BorderLayout());

        jPanel8.setBackground(new Color(235, 235, 235));
        jPanel8.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel8.setOpaque(false);

        lTitulo.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lTitulo.setIcon(new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/" + icono + ".png"))); // NOI18N
        lTitulo.setText(titulo);

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // The label's preferred width is 685, and it stretches up to Short.MAX_VALUE between the
        // default container gaps.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lTitulo, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The default gap sits above the label, and a gap of at least 8 that can grow sits below
        // it.
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lTitulo)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        // The strip sits in NORTH, and the centre of the BorderLayout is left empty.
        add(jPanel8, BorderLayout.NORTH);
    }

    private javax.swing.JPanel jPanel8;
    private javax.swing.JLabel lTitulo;
}
