package app.reader.scroll;

/** Scroll phase of a page-turn animation; animated is true for the two animated phases. */
public enum ScrollState {
    NoScrolling(false), ManualScrolling(false), AnimatedScrollingForward(true), AnimatedScrollingBackward(true);

    public final boolean animated;

    ScrollState(boolean animated) {
        this.animated = animated;
    }
}
