package listener;

/**
 * The one registry of the reader's listeners.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /** The views drawn on the reader's page bitmaps that want to hear when they are redrawn. */
    public final java.util.List<novelkit.base.core.bitmap.listener.ViewListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Tells every listener that the reader was paused, resumed or redrawn. */
    public void dispatchPause(android.content.Context context) {
        for (novelkit.base.core.bitmap.listener.ViewListener l : listeners) {
            l.onPause(context);
        }
    }

    public void dispatchResume(android.content.Context context) {
        for (novelkit.base.core.bitmap.listener.ViewListener l : listeners) {
            l.onResume(context);
        }
    }

    public void dispatchRefresh(android.content.Context context) {
        for (novelkit.base.core.bitmap.listener.ViewListener l : listeners) {
            l.onRefresh(context);
        }
    }
}
