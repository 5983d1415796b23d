package sync;

import java.util.ArrayList;
import java.util.List;

import model.BaseModel;

/**
 * Hands shelf books that could not be uploaded to the SyncStore and gives them back for the next
 * sync.
 */
public final class TaskDispatcher {
    public static final SyncStore store = new SyncStore();
    public static final TaskDispatcher instance = new TaskDispatcher();

    /** The books waiting for upload, as saved. */
    public List<BaseModel> getLocalBooks() {
        return new ArrayList<BaseModel>(store.parseSavedBooks(SyncStore.getSavedData()).values());
    }

    /** Keeps books whose upload could not start, for the next sync. */
    public void enqueue(List<BaseModel> books) {
        store.saveFailedBooks(books);
    }

    public void addBook(BaseModel book) {
        store.saveFailedBook(book);
    }
}
