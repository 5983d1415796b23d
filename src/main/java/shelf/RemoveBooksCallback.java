package shelf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.novel.bookshelf.NovelBookShelfManager;
import app.novel.request.BookShelfSync;
import model.BaseModel;
import model.OnlineBookInfo;

/**
 * Removes the books of gids from the shelf table and uploads them to the cloud shelf as deleted
 * (status 2); an upload that fails is kept for the next sync.
 */
public final class RemoveBooksCallback implements Runnable {
    public final BookShelfManager manager;
    public final long[] gids;

    public RemoveBooksCallback(BookShelfManager manager, long[] gids) {
        this.manager = manager;
        this.gids = gids;
    }

    @Override
    public void run() {
        List<OnlineBookInfo> removed = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (long gid : gids) {
            OnlineBookInfo book = manager.getBook(gid);
            if (book != null) {
                book.status = 2;
                book.syncAction = "del";
                book.operateTime = System.currentTimeMillis();
                removed.add(book);
                ids.add(gid);
            }
        }
        manager.applyChanges(null, ids, null);
        NovelBookShelfManager.getInstance().removeItems(new HashSet<>(ids));
        List<BaseModel> books = new ArrayList<BaseModel>(removed);
        BookShelfSync.trySyncWithServer(books, BookShelfSync.createSyncCallback(books, true), "");
    }
}
