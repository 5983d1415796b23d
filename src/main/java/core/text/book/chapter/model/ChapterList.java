package core.text.book.chapter.model;

/** The open book's chapter list as the reader walks it: where reading stands and how long it has gone on. */
public class ChapterList implements reader.model.PageController {
    /** A place in the book: the chapter and the text position inside it. */
    public static class Position {
        public int chapterIndex;
        public String textPosition;
    }

    public final Position position = new Position();
    /** Seconds the user had read before this session (the bottom bar adds the session's time). */
    public static long BASE_READ_TIME;
    /** The book's data (catalog, chapter load states). */
    public reader.catalog.ReaderData readerData;
    /** The chapter now shown. */
    public chapter.ChapterInfo currentChapter;
    /** Room below a chapter's text (its chapter-end area), px. */
    public int extraHeight;

    @Override
    public chapter.ChapterInfo getCurrentChapter() {
        return currentChapter;
    }

    public int getExtraHeight() {
        return extraHeight;
    }

    /** The chapters beside the current one; null where there is none. */
    public chapter.ChapterInfo previousChapter;
    public chapter.ChapterInfo nextChapter;
    /** Top of the text area on a page, px. */
    public int pageTop;

    /** The chapter in the given slot: previous, current or next; the farther slots hold none. */
    public chapter.ChapterInfo getChapter(reader.core.view.ChapterPosition slot) {
        switch (slot) {
            case previous:
                return previousChapter;
            case current:
                return currentChapter;
            case next:
                return nextChapter;
            default:
                return null;
        }
    }

    public int getPageTop() {
        return pageTop;
    }
    /** Milliseconds spent reading since the book was opened. */
    public long readDuration;
    /** Set when a layout setting changed and the pages must be laid out again. */
    public volatile boolean dirty;
    /** A load of the book is under way (a load step's callback clears it). */
    public volatile boolean loading;

    /** Makes chapterIndex at textPosition the reading position; the page view draws it on its next reset. */
    public void openChapter(int chapterIndex, String textPosition) {
        position.chapterIndex = chapterIndex;
        position.textPosition = textPosition;
    }
    private long lastReadTime;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getTextPosition() {
        return position.textPosition;
    }

    /** Adds the time since the last page event to the reading time; reason only names the event. */
    public synchronized void increaseReadDuration(String reason) {
        long now = System.currentTimeMillis();
        if (lastReadTime > 0) {
            readDuration += now - lastReadTime;
        }
        lastReadTime = now;
    }

    /** The reading time so far, in milliseconds. */
    public long getReadStats() {
        return readDuration;
    }
}
