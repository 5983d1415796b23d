package platform.service.runtime.lookup;

import java.util.HashMap;
import java.util.Map;

/** Looks up the services that the host app hands the SDK, by their reference. */
public final class ServiceManager {
    private static final Map<Object, Object> SERVICES = new HashMap<>();

    public static synchronized void register(Object reference, Object service) {
        SERVICES.put(reference, service);
    }

    /** The service registered under reference, or null when the host gave none. */
    public static synchronized Object getService(Object reference) {
        return SERVICES.get(reference);
    }
}
