package reader.sdk.engine.runtime.event;

/**
 * Hears the reader's load events: an event type (0 for "done") and its arguments.
 */
public interface EventListener {
    void onEvent(int eventType, Object... args);
}
