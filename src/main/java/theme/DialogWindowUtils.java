package theme;

import android.app.Dialog;

import java.util.Map;
import java.util.WeakHashMap;

import callback.DialogThemeChangeListener;

/** The SDK's night mode (ThemeUtils) for its dialogs: whether it is on, and the shown dialogs that follow it. */
public final class DialogWindowUtils {
    private static final Map<Dialog, DialogThemeChangeListener> LISTENERS = new WeakHashMap<>();

    private DialogWindowUtils() {
    }

    public static boolean isNightMode() {
        return ThemeUtils.isNightMode();
    }

    public static synchronized void subscribeNightMode(Dialog dialog, DialogThemeChangeListener listener) {
        LISTENERS.put(dialog, listener);
    }

    public static synchronized void unsubscribeNightMode(Dialog dialog) {
        LISTENERS.remove(dialog);
    }

    /** The night mode changed: each shown dialog takes its theme again. */
    public static void notifyNightModeChanged() {
        java.util.List<DialogThemeChangeListener> listeners;
        synchronized (DialogWindowUtils.class) {
            listeners = new java.util.ArrayList<>(LISTENERS.values());
        }
        for (DialogThemeChangeListener listener : listeners) {
            listener.onThemeChanged(isNightMode());
        }
    }
}
