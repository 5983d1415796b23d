package session;

import chapter.ChapterInfo;
import chapter.SourceInfo;
import novelsdk.core.lib.reader.ConnectionState;

/** What the reader has open: the book, the chapter and the page shown. */
public class ReaderSession {
    public ConnectionState bookState;
    public ChapterInfo chapterInfo;
    public PageInfo page;

    /** A page of the reader. */
    public static class PageInfo {
        public String id;
    }

    public PageInfo getPage() {
        return page;
    }

    public SourceInfo getSourceInfo() {
        return chapterInfo != null ? SourceInfo.parse(chapterInfo.sourceInfo) : null;
    }
}
