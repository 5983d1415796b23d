package app.novel.chapter;

import bookdb.BookDatabase;
import model.BaseModel;
import model.OnlineBookInfo;
import novelsdk.core.lib.reader.ConnectionState;

/** The book being listened to and its shelf row (the SDK's book table), with the reading progress the reader keeps there. */
public class ChapterLoader {
    private static final ChapterLoader INSTANCE = new ChapterLoader();
    public ConnectionState current;

    public static ChapterLoader getInstance() {
        return INSTANCE;
    }

    public void setCurrent(ConnectionState state) {
        this.current = state;
    }

    /** The shelf row of the book with this id, with its progress, or null. */
    public BaseModel getChapter(String id) {
        return id == null ? null : BookDatabase.getInstance().getModel(id);
    }

    /** The book's author as its shelf row holds it, or null. */
    public String getAuthor(ConnectionState state) {
        if (state == null) {
            return null;
        }
        BaseModel model = getChapter(state.gid != null ? state.gid : state.bookId);
        return model instanceof OnlineBookInfo ? ((OnlineBookInfo) model).author : null;
    }
}
