/*
 * Starts and merges cloud syncs of the novel bookshelf, choosing a path by login state: with no
 * account id it clears the stored server time stamps and runs a login sync task, otherwise it
 * uploads the whole shelf or a list of local books, or falls back to a plain sync request. The
 * static counter pendingSyncCount is raised each time an upload task's execute() returns true, and
 * callers lower it through decrementPendingSync. The merge methods pair the manager's local books
 * with server books by bookId, copy the server's cloud fields onto matches and pass the resulting
 * lists to BookShelfManager.applyChanges. A small key format links buildRpsKey and
 * parseIndexFromKey.
 */
package app.novel.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import app.novel.ads.NovelDiffUtility;
import app.novel.ads.NovelUtility;
import app.novel.ads.SyncStateStore;
import app.novel.ui.Logger;
import app.novel.util.AdRequestTask;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.example.novelaarmerge.R;
import config.AppConfig;
import sync.TaskDispatcher;
import hijack.HijackCache;
import model.BaseModel;
import model.OnlineBookInfo;
import model.ShelfResult;
import storage.SpManager;
import sdk.novel.core.ad.request.SessionManager;
import novel.ad.convert.ResultCallback;
import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.reader.ConnectionState;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import shelf.BookShelfManager;
import shelf.RemoveBooksCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BookShelfSync {

    // Number of cloud sync requests started and not yet finished
    public static int pendingSyncCount = 0;

    public static boolean hasPendingSync() {
        return pendingSyncCount > 0;
    }

    /**
     * Returns the value from before the decrement: with a count of 1 it returns 1 and leaves 0.
     * Nothing stops it at zero, so unmatched calls drive the count negative.
     */
    public static int decrementPendingSync() {
        return pendingSyncCount--;
    }

    /**
     * An empty account id takes the login-sync path and only loginSyncCallback is used. With an
     * account, showToast first tries a whole-shelf cloud task; if that does not start, or
     * showToast is false, the local books are uploaded, and a ShelfSyncRequestTask with
     * syncCallback runs only when that upload could not start.
     */
    public static void syncBookShelf(Context context,
                                     ResultCallback<ShelfResult> loginSyncCallback,
                                     ResultCallback<ShelfResult> syncCallback,
                                     boolean immediate, boolean showToast, String tag) {
        String accountId = NovelUtility.getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            // Stale server time stamps are removed before the login sync so it does not resume
            // from a previous account's state.
            clearSyncTimeStamps();
            AdRequestTask loginTask = new ShelfLoginSyncTask(
                    SessionManager.getInstance(), immediate, tag);
            loginTask.callback = loginSyncCallback;
            loginTask.execute();
        } else {
            if (showToast) {
                ShelfSyncSuccessCallback successCallback =
                        new ShelfSyncSuccessCallback(syncCallback, immediate, tag, showToast);
                AdRequestTask cloudTask = new ShelfCloudSyncTask(tag);
                cloudTask.callback = successCallback;
                // The counter is raised only when execute() reports a started task, and the early
                // return skips the local upload because the whole shelf is already being sent.
                if (cloudTask.execute()) {
                    pendingSyncCount++;
                    return;
                }
            }
            List<BaseModel> localBooks = TaskDispatcher.instance.getLocalBooks();
            // The null or empty check comes first so that trySyncWithServer is never handed a null
            // list.
            if (localBooks == null || localBooks.isEmpty()
                    || !trySyncWithServer(localBooks,
                    new ShelfSyncResponseCallback(localBooks, syncCallback, immediate, tag, showToast),
                    tag)) {
                AdRequestTask syncTask = new ShelfSyncRequestTask(immediate, tag, showToast);
                syncTask.callback = syncCallback;
                syncTask.execute();
            }
        }
    }

    /**
     * Same fallback request as at the end of syncBookShelf, but with no account check and no
     * counter change.
     */
    public static void requestShelfSync(ResultCallback callback, boolean immediate, String tag, boolean showToast) {
        AdRequestTask task = new ShelfSyncRequestTask(immediate, tag, showToast);
        task.callback = callback;
        task.execute();
    }

    /** The callback of a list upload: a failed one keeps the books for the next sync. */
    public static ResultCallback<String> createCallback(List<BaseModel> books, boolean force) {
        return new BookListSyncCallback(force, books);
    }

    /**
     * Uploads a list of books and returns whether the task started; false for an empty list. The
     * list must not be null, since isEmpty is called on it directly.
     */
    public static boolean trySyncWithServer(List<BaseModel> books,
                                            ResultCallback<String> callback,
                                            String tag) {
        if (!books.isEmpty()) {
            AdRequestTask task = new ShelfCloudSyncTask(books, tag);
            task.callback = callback;
            boolean started = task.execute();
            if (started) {
                pendingSyncCount++;
            }
            return started;
        }
        return false;
    }

    /**
     * Single-book form of trySyncWithServer: a null item returns false without building a task,
     * and the counter rises only when execute() returns true.
     */
    public static boolean syncSingleItem(BaseModel item,
                                         ResultCallback<String> callback,
                                         String tag) {
        if (item != null) {
            AdRequestTask task = new ShelfCloudSyncTask(item, tag);
            task.callback = callback;
            boolean started = task.execute();
            if (started) {
                pendingSyncCount++;
            }
            return started;
        }
        return false;
    }

    /**
     * Yields null for gid -1 or 0; for gid 42 it gives "rps:42_0:0:0", which parseIndexFromKey
     * reads back as 42.
     */
    public static String buildRpsKey(long gid) {
        return (gid != -1 && gid != 0) ? "rps:" + gid + "_0:0:0" : null;
    }

    public static void clearSyncTimeStamps() {
        // Every preference key in NOVEL_SP_BOOK_SHELF that contains the time stamp marker is
        // removed, each with its own apply().
        for (String key : SpManager.get("NOVEL_SP_BOOK_SHELF").prefs.getAll().keySet()) {
            if (key != null && key.contains("key_shelf_server_time_stamp")) {
                SpManager.get("NOVEL_SP_BOOK_SHELF").prefs.edit().remove(key).apply();
            }
        }
    }

    /**
     * Null or empty input does nothing. An id that fails to parse is logged and its slot in gids
     * stays 0, so the array keeps the same length and order as ids.
     */
    public static void removeBooksByIds(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            int size = ids.size();
            long[] gids = new long[size];
            for (int i = 0; i < ids.size(); i++) {
                String idStr = ids.get(i);
                try {
                    gids[i] = Long.parseLong(idStr);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            BookShelfManager manager = BookShelfManager.getInstance();
            // The manager is flagged as changed before the removal is requested.
            manager.shelfChanged = true;
            if (size > 0) {
                manager.removeBooks(new RemoveBooksCallback(manager, gids), null);
            }
        }
    }

    /**
     * Merges a server book list into the local shelf without collecting local-only ids
     * (applyChanges gets null for that list). The success toast is shown once per cuid: only when
     * that cuid is not yet marked synced, NovelBookShelfTab.h is true and an account id exists,
     * and the mark is set before the toast.
     */
    public static void mergeLocalShelf(List<OnlineBookInfo> serverBooks) {
        Context context = AppConfig.getContext();
        if (!SyncStateStore.isSynced(NovelUtility.getCuid())
                && NovelBookShelfTab.h
                && !TextUtils.isEmpty(NovelUtility.getAccountId())) {
            SyncStateStore.markSynced(NovelUtility.getCuid());
            ToastBuilder.create(context, context.getString(R.string.novel_cloud_sync_success_tip)).show(false);
        }

        List<OnlineBookInfo> localBooks = BookShelfManager.getInstance().getBooks();
        LongSparseArray<OnlineBookInfo> serverBooksMap = new LongSparseArray();
        // Keyed by bookId; if two server books share an id, the later one wins.
        for (OnlineBookInfo serverBook : serverBooks) {
            serverBooksMap.put(serverBook.bookId, serverBook);
        }
        // The clone is consumed as local books are matched, so after the loop it holds only server
        // books with no local counterpart.
        LongSparseArray<OnlineBookInfo> remaining = serverBooksMap.clone();

        List<OnlineBookInfo> toUpdate = new ArrayList();
        for (OnlineBookInfo localBook : localBooks) {
            OnlineBookInfo serverBook = remaining.get(localBook.bookId);
            // Removing the key also means a second local book with the same bookId finds nothing
            // and is not updated.
            remaining.remove(localBook.bookId);
            if (serverBook != null) {
                localBook.cloudKey = serverBook.cloudKey;
                localBook.cloudVersion = serverBook.cloudVersion;
                localBook.bookId = serverBook.bookId;
                localBook.name = serverBook.name;
                localBook.syncAction = "add";
                // A book moving from status 2 to 1 gets the current time as its syncTime; books
                // already in another status keep their old syncTime.
                if (localBook.status == 2) {
                    localBook.syncTime = System.currentTimeMillis();
                }
                localBook.status = 1;
                localBook.extra = serverBook.extra;
                localBook.tagInfo = serverBook.tagInfo;
                toUpdate.add(localBook);
            }
        }

        List<OnlineBookInfo> toDelete = new ArrayList<>();
        // Each unmatched server book is marked with syncFlag "0" and passed as the third list to
        // applyChanges.
        for (int i = 0; i < remaining.size(); i++) {
            OnlineBookInfo book = remaining.get(remaining.keyAt(i));
            book.syncFlag = "0";
            toDelete.add(book);
        }
        BookShelfManager.getInstance().applyChanges(toUpdate, null, toDelete);
    }

    /**
     * Same merge as mergeLocalShelf, but also collects ids of local books that have no server
     * record so applyChanges receives them as its second list.
     */
    public static void mergeShelfWithNewItems(List<OnlineBookInfo> serverBooks) {
        Context context = AppConfig.getContext();
        if (!SyncStateStore.isSynced(NovelUtility.getCuid())
                && NovelBookShelfTab.h
                && !TextUtils.isEmpty(NovelUtility.getAccountId())) {
            SyncStateStore.markSynced(NovelUtility.getCuid());
            ToastBuilder.create(context, context.getString(R.string.novel_cloud_sync_success_tip)).show(false);
        }

        List<OnlineBookInfo> localBooks = BookShelfManager.getInstance().getBooks();
        LongSparseArray<OnlineBookInfo> serverBooksMap = new LongSparseArray();
        for (OnlineBookInfo serverBook : serverBooks) {
            serverBooksMap.put(serverBook.bookId, serverBook);
        }
        LongSparseArray<OnlineBookInfo> remaining = serverBooksMap.clone();

        List<Long> bookIds = new ArrayList<>();
        List<OnlineBookInfo> toUpdate = new ArrayList<>();
        for (OnlineBookInfo localBook : localBooks) {
            OnlineBookInfo serverBook = remaining.get(localBook.bookId);
            remaining.remove(localBook.bookId);
            if (serverBook != null) {
                localBook.cloudKey = serverBook.cloudKey;
                localBook.cloudVersion = serverBook.cloudVersion;
                localBook.bookId = serverBook.bookId;
                localBook.name = serverBook.name;
                localBook.syncAction = "add";
                if (localBook.status == 2) {
                    localBook.syncTime = System.currentTimeMillis();
                }
                localBook.status = 1;
                localBook.extra = serverBook.extra;
                localBook.tagInfo = serverBook.tagInfo;
                toUpdate.add(localBook);
            } else {
                // Checks the original map, not the consumed clone, so a duplicate local book whose
                // id the server does have is not mistaken for a local-only book. Only owners other
                // than "anonymous" with a positive bookId are collected.
                OnlineBookInfo existing = serverBooksMap.get(localBook.bookId);
                if (existing == null && !TextUtils.equals(localBook.owner, "anonymous") && localBook.bookId > 0) {
                    bookIds.add(localBook.bookId);
                }
            }
        }

        List<OnlineBookInfo> toDelete = new ArrayList<>();
        for (int i = 0; i < remaining.size(); i++) {
            OnlineBookInfo book = remaining.get(remaining.keyAt(i));
            book.syncFlag = "0";
            toDelete.add(book);
        }
        BookShelfManager.getInstance().applyChanges(toUpdate, bookIds, toDelete);
    }

    /**
     * Reads the integer between the first ':' and the first '_': "rps:42_0:0:0" gives start 4, end
     * 6, text "42", result 42.
     */
    public static int parseIndexFromKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        int start = key.indexOf(":") + 1;
        int end = key.indexOf("_");
        // A key without ':' makes start 0 and fails here; a '_' before the ':' fails start <= end.
        // Those cases, empty keys and numbers that do not fit an int all return -1.
        if (start > 0 && end >= 0 && start <= end) {
            String numStr = key.substring(start, end);
            try {
                return Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Builds the same BookListSyncCallback as createCallback, with immediate in the force
     * position.
     */
    public static ResultCallback<String> createSyncCallback(List<BaseModel> localBooks, boolean immediate) {
        return new BookListSyncCallback(immediate, localBooks);
    }

    /**
     * Ignores null states and negative positions. Logged out, it only clears the server time
     * stamps; the book built from the state is dropped.
     */
    public static void reportHijackChapter(ConnectionState state) {
        if (state == null) return;
        if (state.position < 0) return;
        OnlineBookInfo book = new OnlineBookInfo(state);
        if (TextUtils.isEmpty(NovelUtility.getAccountId())) {
            clearSyncTimeStamps();
        } else {
            if (state.hijacked) {
                // Hijack details are written into currentChapter as a JSON string; if any step
                // throws, currentChapter keeps what the OnlineBookInfo constructor set. The hijack
                // id is looked up by the state id as a string.
                try {
                    JSONObject json = new JSONObject();
                    json.put("hijack_current_chapter_title", state.chapterTitle);
                    json.put("hijack_jsparam", state.jsParam);
                    json.put("hijack_website_url", state.websiteUrl);
                    json.put("hijack_chapter_id", state.chapterId);
                    json.put("hijackid", (String) HijackCache.getInstance().hijackIdMap.get(String.valueOf(state.id)));
                    book.currentChapter = json.toString();
                } catch (Exception e) {
                    // hijack details are optional
                }
            }
            // If the single-book upload does not start, the book is handed to
            // TaskDispatcher.addBook instead.
            if (!syncSingleItem(book, new SingleBookSyncCallback(true, book), "")) {
                TaskDispatcher.instance.addBook(book);
            }
        }
    }

    /**
     * Acts only when no account id is set; with an account nothing happens. Local files, the
     * banner render and the shelved flag are touched only for positive ids, while syncBook is
     * called for any id.
     */
    public static void addBookToShelf(long bookId) {
        if (TextUtils.isEmpty(NovelUtility.getAccountId())) {
            Context context = AppConfig.getContext();
            if (bookId > 0) {
                BannerAdRenderer.getInstance(context).render(String.valueOf(bookId), 1);
                BookShelfManager.getInstance().setShelved(true, bookId);
                NovelUtility.deleteBookDirectory(String.valueOf(bookId));
                NovelDiffUtility.deleteGidDir(bookId);
            }
            BookShelfManager.getInstance().syncBook(bookId);
        }
    }

}
