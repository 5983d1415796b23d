package readerkit.model.book.page.content;

/** One laid-out line of a chapter page: its text and its [start, end) character range in the chapter. */
public class ChapterContent {
    public final int start;
    public final int end;
    public final String text;

    public ChapterContent(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
