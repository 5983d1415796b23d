package app.reader.stat;

/** Receives the reader's statistics events with their value. */
public interface StatListener {
    void onEvent(StatEvent event, String value);

    /** The event without a value. */
    default void onEvent(StatEvent event) {
        onEvent(event, (String) null);
    }

    /** The event with several values, sent as one comma-joined value. */
    default void onEvent(StatEvent event, String[] values) {
        onEvent(event, values == null ? null : String.join(",", values));
    }
}
