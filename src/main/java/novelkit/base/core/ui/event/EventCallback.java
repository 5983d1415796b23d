package novelkit.base.core.ui.event;

import app.novel.shelf.StatsLogger;

/** A subscriber of the SDK's events (StatsLogger.subscribe) that takes any event type. */
@SuppressWarnings("rawtypes")
public interface EventCallback extends StatsLogger.Subscriber {
    @Override
    void onEvent(Object event);
}
