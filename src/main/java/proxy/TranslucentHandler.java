package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import novel.core.component.translucent.TranslucentCallback;

/**
 * Stands behind a proxy of Activity's hidden translucent-conversion listener: when the conversion
 * completes, the callback is told with the boolean the platform passes (whether it was drawn
 * translucent).
 */
public final class TranslucentHandler implements InvocationHandler {
    private final TranslucentCallback callback;

    public TranslucentHandler(TranslucentCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "TranslucentHandler";
            }
        }
        boolean translucent = false;
        if (args != null && args.length > 0 && args[0] instanceof Boolean) {
            translucent = (Boolean) args[0];
        }
        if (callback != null) {
            callback.onTranslucentChanged(translucent);
        }
        return null;
    }
}
