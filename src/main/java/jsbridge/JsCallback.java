package jsbridge;

/** A callback that the reader registered under a name with its plugin host. */
public interface JsCallback {
    void invoke(Object[] args);

    /** Whether the callback may run now; callbacks that can be switched off override this. */
    default boolean isEnabled() {
        return true;
    }

    /** Same as isEnabled. */
    default boolean isAvailable() {
        return isEnabled();
    }

    /** Same as invoke. */
    default void run(Object[] args) {
        invoke(args);
    }

    /** Same as invoke. */
    default void push(Object[] args) {
        invoke(args);
    }

    /** Same as invoke. */
    default void call(Object[] args) {
        invoke(args);
    }

    /** Same as invoke. */
    default void handle(Object[] args) {
        invoke(args);
    }
}
