/*
 * Builds a price-list report from filter choices made on a Swing panel. The choices are scope by
 * category or department, an optional client, a price number, article kind, a stock-only flag, a
 * wholesale layout and a sort order. generarReporte checks that the choices are complete and picks
 * one of two compiled Jasper templates. It then gets its rows from listaDePrecios, which turns the
 * same widgets into a JPQL query and wraps each matching Articulo in an ArticuloAuxiliar.
 * Category, department and client are bean properties whose setters fire change events, so Beans
 * Binding shows their names in read-only text fields, while checkboxes enable or disable those
 * fields. The controller and the selection dialogs get their EntityManagerFactory through setEmf,
 * and setFrame supplies the owner for dialogs and messages.
 */
package jalralio.searticulosr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import jalralio.secategoria.DSelCategoria;
import jalralio.secategoria.DSelDepartamento;
import jalralio.secliente.DSelCliente;
import jalralio.smodulos.ArticuloAuxiliar;
import jalralio.smodulos.controller.VentaConfController;
import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Categoria;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.Departamento;
import jalralio.sreporteslib.IReporte;
import jalralio.sreporteslib.Reporte;

/**
 * Report-options panel: besides generarReporte and nombreReporte it exposes categoria,
 * departamento and cliente as bound properties, which the text fields in initComponents read
 * through EL expressions.
 */
public class PPrecios extends javax.swing.JPanel implements IReporte{
    
    /**
     * Null until setEmf is called; passed on to the controller and to each selection dialog when
     * it is opened.
     */
    private EntityManagerFactory emf = null;
    /**
     * Owner for the selection dialogs and message boxes; while it is null, JOptionPane falls back
     * to its default frame.
     */
    private javax.swing.JFrame frame;
    
    /**
     * Supplies the EntityManager for the article query and the configuration record with id 1,
     * whose decimal count is handed to every ArticuloAuxiliar.
     */
    private VentaConfController ventaConfController = new VentaConfController();
    
    /**
     * Selected category; it only counts as a filter while chbCat is unchecked.
     */
    private Categoria categoria;
        /**
         * Must equal the field name, because the binding on ${categoria.nombre} only refreshes
         * tfCat when a change event with this exact name is fired.
         */
        public static final String PROP_CATEGORIA = "categoria";
    /**
     * Selected department; setCategoria overwrites it with the category's own department, so it is
     * only chosen freely while chbCat is checked.
     */
    private Departamento departamento;
        public static final String PROP_DEPARTAMENTO = "departamento";
    
    /**
     * Created on the first seleccionarCliente call and then reused, so it keeps the factory that
     * was set when it was created.
     */
    private DSelCliente dSCli;
    /**
     * Selected client; its name fills tfCli through a binding, and its price number is copied into
     * sPrecio by setCliente.
     */
    private Cliente cliente;
        public static final String PROP_CLIENTE = "cliente";
    
    public PPrecios() {
        initComponents();
    }

    /**
     * Returns null after showing a message when the choices are incomplete; otherwise returns a
     * Reporte built from the template stream, a parameter map whose only key is "LISTA", and a
     * bean data source over the query results.
     */
    public Reporte generarReporte(){
        // With "all categories" unchecked, a specific category is required, whatever the
        // department checkbox says.
        if(!chbCat.isSelected() && categoria == null){
            JOptionPane.showMessageDialog(frame, "Debes seleccionar una categoría", "Mensaje",JOptionPane.INFORMATION_MESSAGE );
            return null;
        }else{
            // A department is only required when categories are left open but departments are not.
            // With a specific category, setCategoria has already filled the department from it.
            if(!chbDep.isSelected() && chbCat.isSelected() && departamento == null){
                JOptionPane.showMessageDialog(frame, "Debes seleccionar un departamento", "Mensaje",JOptionPane.INFORMATION_MESSAGE );
                return null;
            }
        }
        // Checking the client box without picking a client stops the report; with the box
        // unchecked, any stored client is ignored here.
        if(chbCli.isSelected()){
            if(cliente == null){
                JOptionPane.showMessageDialog(frame, "Debes seleccionar un cliente", "Mensaje",JOptionPane.INFORMATION_MESSAGE );
            return null;
            }
        }
//Parámetros del reporte        
        String[] param = new String[]{"Todos", "Todas", "Público en General", "Todos los Artículos", cbOrden.getSelectedItem().toString()};
//Filtro por Cliente, Precio y Lista de Precios
        if(!chbMayoreo.isSelected() && chbCli.isSelected() && cliente != null){
        param[2] = cliente.getNombre();
        }
//Inicializar reporte
        InputStream isRep = null;
        // Both templates come from the classpath; getResourceAsStream gives null rather than
        // throwing when a resource is absent.
        if(chbMayoreo.isSelected()){
            isRep = this.getClass().getResourceAsStream("/jalralio/searticulosr/rep/PreciosM.jasper");
        }else{
            isRep = this.getClass().getResourceAsStream("/jalralio/searticulosr/rep/Precios.jasper");
        }
//Establecer Datasource
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaDePrecios(param));
//Establecer Parametros
        HashMap hm = new HashMap();
        // Arrays.asList returns a fixed-size view backed by param, so the report sees the labels
        // exactly as listaDePrecios left them.
        hm.put("LISTA", Arrays.asList(param));
        
        return new Reporte(isRep, hm, ds);
    }
    
    /**
     * Fixed identifier for this report, not depending on any of the panel's choices.
     */
    public String nombreReporte() {
        return "ListaPrecios";
    }
    
    /**
     * Builds and runs a JPQL query from the current widget state, then returns one
     * ArticuloAuxiliar per article in query order. It writes labels into param as filters are
     * added. When the controller gives no EntityManager it returns an empty list and leaves param
     * untouched.
     */
    public List<ArticuloAuxiliar> listaDePrecios(String[] param){
        List<ArticuloAuxiliar> lArtA = new ArrayList();
        EntityManager em = ventaConfController.getEntityManager();
        // The decimal count is read before the EntityManager check, so the configuration lookup
        // runs even when no query follows.
        int dec = ventaConfController.find(1).getDecimales();
        if(em != null){
//Hacer query
            String sql = "SELECT a FROM Articulo a INNER JOIN a.categoria c INNER JOIN c.departamento d WHERE a.status = 1 ";
//Ámbito
            if(!chbCat.isSelected() && categoria != null){
                sql += "AND c.catId = " + categoria.getCatId() + " ";
                param[0] = categoria.getDepartamento().getNombre();
                param[1] = categoria.getNombre();
            }
            // Its chbCat condition is the opposite of the branch above, so a category filter and a
            // department filter are never added together.
            if(!chbDep.isSelected() && chbCat.isSelected() && departamento != null){
                sql += "AND d.depId = " + departamento.getDepId() + " ";
                param[0] = departamento.getNombre();
            }
//Tipo de Artículo
            if(chbSoloExis.isSelected()){
                sql += "AND a.existencia > 0.0 AND a.servicio = false ";
                param[3] = "En Existencia";
            }else{
            // Index 0 adds no condition and leaves slot 3 at its default label; the indices follow
            // the order of the cbArt model.
            switch(cbArt.getSelectedIndex()){
                case 0://Wildcard
                    break;
                case 1://Solo Servicios
                    sql += "AND a.servicio = true ";
                    param[3] = "Servicios";
                    break;
                case 2://Solo Productos
                    sql += "AND a.servicio = false ";
                    param[3] = "Productos";
                    break;
            }
            }
//Ordenar
            int selOrd = cbDir.getSelectedIndex();
            // Cases follow the cbOrden model order Descripción, Categoría, Departamento, Clave;
            // generarReporte puts the selected item's text in slot 4.
            switch(cbOrden.getSelectedIndex()) {
                case 0://Artículo
                    sql += "ORDER BY a.descripcion " + ((selOrd == 1) ? "DESC " : "") + ", d.nombre, c.nombre ";
                    break;
                case 1://Categoria
                    sql += "ORDER BY c.nombre " + ((selOrd == 1) ? "DESC " : "") + ", d.nombre, a.descripcion ";
                    break;
                case 2://Departamento
                    sql += "ORDER BY d.nombre " + ((selOrd == 1) ? "DESC " : "") + ", c.nombre, a.descripcion ";
                    break;
                case 3://Clave
                    sql += "ORDER BY a.clave " + ((selOrd == 1) ? "DESC " : "") + ", d.nombre, c.nombre, a.descripcion ";
                    break;
            }
//Precio
            int precio = (int)sPrecio.getValue();
            
            // getResultList returns rows in the ORDER BY order, and the loop below keeps that
            // order for the report.
            Query q = em.createQuery(sql);
            List<Articulo> lArt = q.getResultList();
            for(Articulo a : lArt){
                lArtA.add(new ArticuloAuxiliar(a, precio, dec));
            }
            // Closed only after every ArticuloAuxiliar has been built, so the entities are still
            // managed while they are read.
            em.close();
        }else{
            return lArtA;
        }        
        return lArtA;
    }
    
    /**
     * Used as the owner of later dialogs and messages; it can be set at any time before they are
     * shown.
     */
    public void setFrame(javax.swing.JFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Also passes the factory to the controller, so this must run before listaDePrecios can obtain
     * an EntityManager.
     */
    public void setEmf(EntityManagerFactory emf) {
        this.emf = emf;
        ventaConfController.setEntityManagerFactory(this.emf);
    }
        
    /**
     * Opens the client picker. The chosen client arrives through the callback into setCliente
     * rather than as a return value.
     */
    public void seleccionarCliente() {
        if(dSCli == null){
            // The lambda routes the picked client into setCliente, which fires the change event
            // and syncs the price spinner.
            dSCli = new DSelCliente(frame, true, emf, c->setCliente(c), false);
        }
        dSCli.abrir();
    }
    
    /**
     * Opens the category picker and applies its result; a null result leaves the current category
     * as it was.
     */
    public void seleccionarCategoria(){
        Categoria cat = DSelCategoria.abrir(frame, true, emf, true);
        if(cat != null){
            // Setting null first forces a change event even when the same category is picked
            // again, because equal non-null old and new values fire no event.
            setCategoria(null);
            setCategoria(cat);
        }
    }
    /**
     * Only allowed while "all categories" is checked, because otherwise the department is fixed by
     * the chosen category.
     */
    public void seleccionarDepartamento(){
        if(chbCat.isSelected()){
            Departamento dep = DSelDepartamento.abrir(frame, true, emf, true);
            if(dep != null){
                // Clearing first guarantees that a fresh change event reaches the tfDep binding,
                // as in seleccionarCategoria.
                setDepartamento(null);
                setDepartamento(dep);
            }
        }else{
        JOptionPane.showMessageDialog(frame, "No puedes cambiar el departamento debido a que está habilitado el filtro por categoría", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    public Cliente getCliente() {
        return cliente;
    }
    
    /**
     * Besides firing the change event, copies the client's price number into sPrecio, which is
     * disabled while the client box is checked, so the report's price number follows the client.
     * Passing null clears the name but leaves the spinner as it is.
     */
    public void setCliente(Cliente cliente) {
        final Cliente oldCliente = this.cliente;
        this.cliente = cliente;
        firePropertyChange(PROP_CLIENTE, oldCliente, cliente);
        if(cliente != null){
            sPrecio.setValue(cliente.getPrecio());
        }
    }
        
    public Departamento getDepartamento() {
        return departamento;
    }
    
    /**
     * Fires the change event that keeps tfDep's text in step with this property.
     */
    public void setDepartamento(Departamento departamento) {
        final Departamento oldDepartamento = this.departamento;
        this.departamento = departamento;
        firePropertyChange(PROP_DEPARTAMENTO, oldDepartamento, departamento);
    }
    
    public Categoria getCategoria() {
        return categoria;
    }
    
    /**
     * Keeps the department in step with the category: a non-null category also sets its own
     * department, cleared first so tfDep is always refreshed. Setting null leaves the department
     * as it was.
     */
    public void setCategoria(Categoria categoria) {
        final Categoria oldCategoria = this.categoria;
        this.categoria = categoria;
        firePropertyChange(PROP_CATEGORIA, oldCategoria, categoria);
        if(categoria != null){
            setDepartamento(null);
            setDepartamento(categoria.getDepartamento());
        }
    }

    /**
     * Enter in tfDep opens the same picker as a double click.
     */
    private void tfDepActionPerformed(java.awt.event.ActionEvent evt) {
        seleccionarDepartamento();
    }

    private void tfCatActionPerformed(java.awt.event.ActionEvent evt) {
        seleccionarCategoria();
    }

    /**
     * Responds to double clicks only while tfDep is enabled, which the binding ties to "all
     * departments" being unchecked.
     */
    private void tfDepMouseClicked(java.awt.event.MouseEvent evt) {
        if(tfDep.isEnabled()){
            if(evt.getClickCount() == 2){
                seleccionarDepartamento();
            }
        }
    }

    /**
     * tfCat is enabled only while "all categories" is unchecked, so a double click there does
     * nothing otherwise.
     */
    private void tfCatMouseClicked(java.awt.event.MouseEvent evt) {
        if(tfCat.isEnabled()){
            if(evt.getClickCount() == 2){
                seleccionarCategoria();
            }
        }
    }

    /**
     * Opposite sense from the scope fields: tfCli is enabled while its checkbox is checked.
     */
    private void tfCliMouseClicked(java.awt.event.MouseEvent evt) {
        if(tfCli.isEnabled()){
            if(evt.getClickCount() == 2){
                seleccionarCliente();
            }
        }
    }

    /**
     * Enter in tfCli opens the client picker.
     */
    private void tfCliActionPerformed(java.awt.event.ActionEvent evt) {
        seleccionarCliente();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup bgGrupo;
    /**
     * Selected index picks the article-kind condition: 0 all, 1 services, 2 products.
     */
    private javax.swing.JComboBox cbArt;
    /**
     * Index 1 makes the primary sort key descending.
     */
    private javax.swing.JComboBox cbDir;
    private javax.swing.JComboBox cbOrden;
    /**
     * Checked means no category filter; it starts checked.
     */
    private javax.swing.JCheckBox chbCat;
    /**
     * Checked means a client must be chosen; it also disables the price spinner.
     */
    private javax.swing.JCheckBox chbCli;
    /**
     * Checked means no department filter; it starts checked.
     */
    private javax.swing.JCheckBox chbDep;
    /**
     * Chooses the wholesale template and keeps the client name out of the labels.
     */
    private javax.swing.JCheckBox chbMayoreo;
    /**
     * When checked, overrides cbArt and adds the existence condition.
     */
    private javax.swing.JCheckBox chbSoloExis;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar3;
    private javax.swing.JLabel lBuscar5;
    private javax.swing.JLabel lBuscar7;
    private javax.swing.JLabel lBuscar8;
    private javax.swing.JLabel lBuscar9;
    /**
     * Price number passed to each ArticuloAuxiliar, limited to 1 through 4 by its model.
     */
    private javax.swing.JSpinner sPrecio;
    private javax.swing.JTextField tfCat;
    private javax.swing.JTextField tfCli;
    private javax.swing.JTextField tfDep;
    /**
     * Holds every binding created in initComponents; none of them is active until bind is called
     * at the end.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {
        // Built first so each binding created below can be added to it before the single bind
        // call.
        bindingGroup = new BindingGroup();

        bgGrupo = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        lBuscar2 = new JLabel();
        tfDep = new JTextField();
        chbDep = new JCheckBox();
        chbCat = new JCheckBox();
        lBuscar3 = new JLabel();
        tfCat = new JTextField();
        jSeparator1 = new JSeparator();
        jPanel6 = new JPanel();
        lBuscar5 = new JLabel();
        cbOrden = new JComboBox<>();
        cbDir = new JComboBox<>();
        jPanel8 = new JPanel();
        lBuscar8 = new JLabel();
        jPanel10 = new JPanel();
        chbCli = new JCheckBox();
        tfCli = new JTextField();
        jPanel11 = new JPanel();
        lBuscar7 = new JLabel();
        sPrecio = new JSpinner();
        jPanel12 = new JPanel();
        lBuscar9 = new JLabel();
        cbArt = new JComboBox<>();
        chbSoloExis = new JCheckBox();
        jPanel13 = new JPanel();
        chbMayoreo = new JCheckBox();

        setOpaque(false);
        setLayout(new BorderLayout());

        jPanel1.setOpaque(false);

        jPanel4.setBackground(new Color(235, 235, 235));
        jPanel4.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel4.setOpaque(false);

        lBuscar2.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar2.setIcon(new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/departamento16.png"))); // NOI18N
        lBuscar2.setText("Departamento:");

        tfDep.setEditable(false);
        tfDep.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // The text shows the department name, or an empty string when the department is null or
        // its name cannot be read. The field is not editable, so only the bean-to-field direction
        // is used.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${departamento.nombre}"), tfDep, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        // Enables tfDep only while "all departments" is unchecked; the focusable binding below
        // keeps a disabled field out of the tab order.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbDep, ELProperty.create("${!selected}"), tfDep, BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbDep, ELProperty.create("${!selected}"), tfDep, BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);
        tfDep.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tfDepMouseClicked(evt);
            }
        });
        tfDep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfDepActionPerformed(evt);
            }
        });

        chbDep.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Both scope boxes start checked, so a report made without any picking lists every active
        // article.
        chbDep.setSelected(true);
        chbDep.setText("Todos los Departamentos");

        chbCat.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbCat.setSelected(true);
        chbCat.setText("Todas las Categorías");

        lBuscar3.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar3.setIcon(new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/categoria16.png"))); // NOI18N
        lBuscar3.setText("Categoría:");

        tfCat.setEditable(false);
        tfCat.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Same pattern as the department binding, with null or unreadable values shown as an empty
        // string.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${categoria.nombre}"), tfCat, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        // Enables tfCat only while "all categories" is unchecked.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbCat, ELProperty.create("${!selected}"), tfCat, BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbCat, ELProperty.create("${!selected}"), tfCat, BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);
        tfCat.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tfCatMouseClicked(evt);
            }
        });
        tfCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfCatActionPerformed(evt);
            }
        });

        jSeparator1.setOrientation(SwingConstants.VERTICAL);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(chbDep)
                    .addComponent(chbCat))
                .addGap(18, 18, 18)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lBuscar3)
                    .addComponent(lBuscar2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(tfCat)
                    .addComponent(tfDep, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE))
                .addContainerGap(124, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(tfDep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lBuscar2)
                            .addComponent(chbDep))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(chbCat)
                            .addComponent(lBuscar3)
                            .addComponent(tfCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel6.setBackground(new Color(235, 235, 235));
        jPanel6.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel6.setOpaque(false);

        lBuscar5.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar5.setIcon(new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/ordenar16.png"))); // NOI18N
        lBuscar5.setText("Ordenar por:");

        cbOrden.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // This order must match the switch cases in listaDePrecios, which go by index.
        cbOrden.setModel(new DefaultComboBoxModel<>(new String[] { "Descripción", "Categoría", "Departamento", "Clave" }));

        cbDir.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Index 1 must stay "Descendente", since listaDePrecios tests for that index.
        cbDir.setModel(new DefaultComboBoxModel<>(new String[] { "Ascendente", "Descendente" }));

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar5)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbOrden, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbDir, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(203, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lBuscar5)
                    .addComponent(cbOrden, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbDir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel8.setBackground(new Color(235, 235, 235));
        jPanel8.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel8.setOpaque(false);

        lBuscar8.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar8.setIcon(new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/price16.png"))); // NOI18N
        lBuscar8.setText("Lista de Precios");

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar8, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar8)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        jPanel10.setBackground(new Color(235, 235, 235));
        jPanel10.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel10.setOpaque(false);

        chbCli.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbCli.setText("Cliente:");

        tfCli.setEditable(false);
        tfCli.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Shows the chosen client's name, or an empty string while no client is set.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${cliente.nombre}"), tfCli, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        // Unlike the scope fields, tfCli is enabled while its checkbox is selected.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbCli, ELProperty.create("${selected}"), tfCli, BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbCli, ELProperty.create("${selected}"), tfCli, BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);
        tfCli.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tfCliMouseClicked(evt);
            }
        });
        tfCli.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfCliActionPerformed(evt);
            }
        });

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(chbCli)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(tfCli)
                .addContainerGap())
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel10Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(chbCli)
                    .addComponent(tfCli, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel11.setBackground(new Color(235, 235, 235));
        jPanel11.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel11.setOpaque(false);

        lBuscar7.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar7.setIcon(new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/price16.png"))); // NOI18N
        lBuscar7.setText("No. de Precio:");

        sPrecio.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Starts at 1 and allows 1 to 4 in steps of 1; these bounds are the price numbers
        // listaDePrecios can pass on.
        sPrecio.setModel(new SpinnerNumberModel(1, 1, 4, 1));
        // Disabled while a client is required, because setCliente then supplies the price number.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbCli, ELProperty.create("${!selected}"), sPrecio, BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbCli, ELProperty.create("${!selected}"), sPrecio, BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar7)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sPrecio, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(529, Short.MAX_VALUE))
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lBuscar7)
                    .addComponent(sPrecio, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel12.setBackground(new Color(235, 235, 235));
        jPanel12.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel12.setOpaque(false);

        lBuscar9.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar9.setIcon(new ImageIcon(getClass().getResource("/jalralio/searticulosr/resources/articulo16.png"))); // NOI18N
        lBuscar9.setText("Articulos:");

        cbArt.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Order must match the cbArt switch in listaDePrecios: index 1 adds services only, index 2
        // products only.
        cbArt.setModel(new DefaultComboBoxModel<>(new String[] { "Todos los artículos", "Sólo servicios", "Sólo productos" }));
        // cbArt is disabled while stock-only is checked, which matches listaDePrecios ignoring it
        // in that case.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbSoloExis, ELProperty.create("${!selected}"), cbArt, BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, chbSoloExis, ELProperty.create("${!selected}"), cbArt, BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        chbSoloExis.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbSoloExis.setText("Sólo artículos con existencia");

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar9)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbArt, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(chbSoloExis)
                .addContainerGap(162, Short.MAX_VALUE))
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lBuscar9)
                    .addComponent(cbArt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chbSoloExis))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel13.setBackground(new Color(235, 235, 235));
        jPanel13.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel13.setOpaque(false);

        chbMayoreo.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbMayoreo.setText("Lista de Precios a Mayoreo");

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(chbMayoreo)
                .addContainerGap(477, Short.MAX_VALUE))
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(chbMayoreo)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: title, scope, client, price number, article kind, wholesale flag, sort
        // order.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(121, Short.MAX_VALUE))
        );

        add(jPanel1, BorderLayout.CENTER);

        // Activates every binding at once and pushes the current values into the fields. Bindings
        // added after this call would not be bound by it.
        bindingGroup.bind();
    }

}
