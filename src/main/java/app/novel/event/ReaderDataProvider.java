package app.novel.event;

import app.reader.bridge.QueryMessageHandler;

/** The voice side's questions to the reader (READER_GET_*), answered by the reader's bridge. */
public class ReaderDataProvider {
    private static final ReaderDataProvider INSTANCE = new ReaderDataProvider();

    public static ReaderDataProvider getInstance() {
        return INSTANCE;
    }

    public Object query(String key, String value) {
        return QueryMessageHandler.getInstance().dispatchQuery(key, value);
    }
}
