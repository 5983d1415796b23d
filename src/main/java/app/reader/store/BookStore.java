package app.reader.store;

import app.reader.model.CpInfo;

/** Holds what is known about the open book beyond its text: its content provider. */
public class BookStore {
    private static final BookStore INSTANCE = new BookStore();
    /** Null until the book's provider is known. */
    public volatile CpInfo cpInfo;

    public static BookStore getInstance() {
        return INSTANCE;
    }
}
