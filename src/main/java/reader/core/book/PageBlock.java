package reader.core.book;

/** One laid-out page of a chapter in the scroll reading mode: its height and bottom padding in px. */
public class PageBlock {
    public int height;
    public int padding;

    public PageBlock(int height, int padding) {
        this.height = height;
        this.padding = padding;
    }
}
