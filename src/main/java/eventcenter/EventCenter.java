package eventcenter;

import app.novel.shelf.StatsLogger;

/** The SDK's event subscriptions (kept by StatsLogger): removes those of an owner or tag. */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void unregister(Object owner) {
        if (owner != null) {
            StatsLogger.unsubscribe(owner);
        }
    }
}
