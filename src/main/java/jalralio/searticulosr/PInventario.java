package jalralio.searticulosr;

/**
 * Inventory report: the rows of PExistencias with their price 1, the importe (existencia x
 * precio) of each and the total, in its own template.
 */
public class PInventario extends PExistencias {

    public PInventario() {
        super("Inventario", "stock16");
    }

    @Override
    public String nombreReporte() {
        return "Inventario";
    }
}
