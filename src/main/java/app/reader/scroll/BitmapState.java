package app.reader.scroll;

/** Where a page's bitmap stands in the cache: not drawn, being drawn, or ready to show. */
public enum BitmapState {
    empty, preparing, ready
}
