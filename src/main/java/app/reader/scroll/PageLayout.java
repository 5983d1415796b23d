package app.reader.scroll;

/** The page layout of the paged reading mode: how far the footer is pushed up, in pixels. */
public class PageLayout {
    /** Height kept free at the bottom of the page, e.g. for the auto-scroll bar. */
    public static int footerOffset;

    /** Where the scroll drawer stands (PageCurlRenderer's offset), e.g. when auto reading resumes. */
    public void setScrollOffset(int offset) {
        app.reader.view.PageCurlRenderer.scrollOffset = offset;
    }
}
