package app.reader.scroll;

/**
 * Callbacks for the start and the end of a scroll.
 */
public interface ScrollListener {

    void onScrollStart();
    void onScrollFinish();
}
