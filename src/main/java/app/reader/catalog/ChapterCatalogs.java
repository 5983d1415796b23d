package app.reader.catalog;

/** The open book's catalog as the listening session sees it: its size and the stored reading position. */
public class ChapterCatalogs {
    public int chapterCount;
    /** The stored position: chapter index and the size of the text before it. */
    public int storedChapterIndex = -1;
    public String storedTextBefore;

    public void storePosition(int chapterIndex, String textBefore) {
        this.storedChapterIndex = chapterIndex;
        this.storedTextBefore = textBefore;
    }
}
