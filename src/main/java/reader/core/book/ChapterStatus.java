package reader.core.book;

/** The state of a chapter (or of a list row) in the reader: loading, ready, failed, or a special row. */
public enum ChapterStatus {
    Empty, Preparing, Ready, Failed_Data, Failed_Pay, Failed_Login, AD, CHAPTER_END_COMMENT, BOOK_TAIL_THANKS
}
