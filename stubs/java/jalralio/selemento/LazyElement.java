package jalralio.selemento;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

/**
 * Stand-in for the ERP shell's registration helper: registers a module panel as a PanelElement
 * service that is created the first time the shell asks for it.
 */
public class LazyElement implements ServiceFactory<PanelElement> {

    private final Class<? extends PanelElement> clase;
    private PanelElement panel;

    private LazyElement(Class<? extends PanelElement> clase) {
        this.clase = clase;
    }

    public static ServiceRegistration<?> registerService(BundleContext context, Class<? extends PanelElement> clase) {
        return context.registerService(PanelElement.class.getName(), new LazyElement(clase), null);
    }

    @Override
    public synchronized PanelElement getService(Bundle bundle, ServiceRegistration<PanelElement> registration) {
        if (panel == null) {
            try {
                panel = clase.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return panel;
    }

    @Override
    public void ungetService(Bundle bundle, ServiceRegistration<PanelElement> registration, PanelElement service) {
    }
}
