package listener;

/**
 * The one registry of the reader's listeners.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /** The listeners registered with the reader: the voice controller's, and the views drawn on the
     *  reader's page bitmaps (ViewListener) that want to hear when they are redrawn. */
    public final java.util.List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Tells every listener that the reader was paused, resumed or redrawn. */
    public void dispatchPause(android.content.Context context) {
        for (Object l : listeners) {
            if (l instanceof novelkit.base.core.bitmap.listener.ViewListener) {
                ((novelkit.base.core.bitmap.listener.ViewListener) l).onPause(context);
            }
        }
    }

    public void dispatchResume(android.content.Context context) {
        for (Object l : listeners) {
            if (l instanceof novelkit.base.core.bitmap.listener.ViewListener) {
                ((novelkit.base.core.bitmap.listener.ViewListener) l).onResume(context);
            }
        }
    }

    public void dispatchRefresh(android.content.Context context) {
        for (Object l : listeners) {
            if (l instanceof novelkit.base.core.bitmap.listener.ViewListener) {
                ((novelkit.base.core.bitmap.listener.ViewListener) l).onRefresh(context);
            }
        }
    }
}
