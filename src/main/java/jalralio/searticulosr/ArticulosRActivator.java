/*
 * Registers PArticulosR with the bundle context through LazyElement when the bundle starts;
 * stopping the bundle runs no cleanup.
 */
package jalralio.searticulosr;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class ArticulosRActivator implements BundleActivator {

    @Override
    public void start(BundleContext context) throws Exception {
        LazyElement.registerService(context, PArticulosR.class);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
    }

}
