package app.novel.request;

import java.util.List;

import model.OnlineBookInfo;
import sdk.novel.core.ad.request.SessionManager;

/**
 * The cloud shelf sync of a user who is not signed in: like ShelfSyncRequestTask, but the merge
 * keeps the local books that the cloud lacks.
 */
public class ShelfLoginSyncTask extends ShelfSyncRequestTask {
    public final SessionManager session;

    public ShelfLoginSyncTask(SessionManager session, boolean immediate, String fromAction) {
        super(immediate, fromAction, false);
        this.session = session;
    }

    @Override
    public void merge(List<OnlineBookInfo> serverBooks) {
        BookShelfSync.mergeLocalShelf(serverBooks);
    }
}
