package app.reader.scroll;

/**
 * Callbacks for the start and the end of a scroll.
 */
public interface ScrollListener {

    void onScrollStart();
    void onScrollFinish();

    /** A page bitmap was drawn for the listener (the page-cache tasks' name): the work is finished. */
    default void onRendered() {
        onScrollFinish();
    }

    /** Drawing the page ran out of memory; listeners that can recover override this. */
    default void onOutOfMemory() {
    }
}
