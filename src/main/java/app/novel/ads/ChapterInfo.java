package app.novel.ads;

/**
 * One chapter of a ChapterIndex: its name and the offset where its text starts.
 */
public class ChapterInfo {
    /** The offset of the chapter's start; a ChapterIndex keeps its entries sorted by it. */
    public int start;
    public String name;
}
