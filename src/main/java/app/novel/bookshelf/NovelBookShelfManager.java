/*
 * Builds and caches the list of books shown on a novel bookshelf and answers related questions
 * about those books. loadItems gathers local, online and offline records from
 * NovelDownloadManager, merges entries that share a gid, drops untitled ones and caches the result
 * in items until the manager's dataChanged flag is raised; getSortedItems then moves recommended
 * books after the rest. Static sets and maps hold book ids, names and per-id speed samples shared
 * by every instance. SharedPreferences files back temporary free end times and recommendation
 * flags, with recommendStates as an in-memory mirror. The remaining methods show toasts gated by
 * isAllowed, load the welfare config and fetch free-period info through request callbacks.
 */
package app.novel.bookshelf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import config.AppConfig;
import booklist.BookListCallbackImpl;
import booklist.BookListDispatcher;
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;
import app.download.DownloadsContract;
import download.TitleUtils;
import format.FileSizeFormatter;
import common.PlayerHelper;
import manager.ChapterCacheManager;
import manager.NovelDownloadManager;
import model.BaseModel;
import model.LocalBookInfo;
import model.OnlineBookInfo;
import model.WelfareInfo;
import net.BaseRequest;
import app.novel.util.NovelUtils;
import novelutil.BookTypeStore;
import app.novel.ads.NovelAdUtils;
import app.novel.ads.PendingBook;
import app.novel.ads.NovelDiffUtility;
import app.novel.ads.NovelUtility;
import popup.PopupHelper;
import popup.PopupState;
import yg.OfflineRecord;
import res.ResourceUtils;
import novel.bookshelf.callback.BookFreeCallback;
import sdk.novel.core.data.book.callback.BookListDataCallback;
import novel.bookshelf.callback.ShelfListener;
import sdk.novel.core.ui.shelf.adapter.BookShelfAdapter;
import sdk.novel.core.ui.toast.widget.NovelToast;
import shelf.ShelfItem;
import app.novel.request.BookShelfSync;
import app.novel.shelf.StatsLogger;
import app.novel.ui.BaseFlagTask;
import app.novel.ui.BookShelfItemInfo;
import app.novel.ui.Logger;
import view.ToastViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelBookShelfManager {

    /**
     * Book ids collected by addBookId; each static accessor creates the set lazily, so it stays
     * null until one of them runs, and the pirated-book checks treat null as empty.
     */
    public static Set<Long> bookIds;
    public static final String LOG_TAG = "q";
    /**
     * Maps gid to display name; only non-empty names are stored, so an empty lookup result means
     * the book has no known name.
     */
    public static HashMap<Long, String> bookNames;

    /**
     * When set, removeItems pushes the filtered list to it and refreshes it.
     */
    public BookShelfAdapter adapter;
    /**
     * Cached shelf list produced by loadItems; it is rebuilt whenever it is null, empty or
     * NovelDownloadManager reports dataChanged.
     */
    public List<BookShelfItemInfo> items;
    /**
     * Order used by getSortedItems for the non-recommended items; the comparator is given this
     * manager.
     */
    public Comparator<ShelfItem> itemComparator = new RecentTimeComparator(this);
    /**
     * Maps gid to the string form of the book's lastUpdateTime; filled by toShelfItem,
     * buildOfflineItems and isStatusChanged, and read by isStatusChanged to detect a change and by
     * removeChapterId to build a cache key.
     */
    public HashMap<Long, String> chapterIds;
    /**
     * The recommended subset from the latest getSortedItems call, in the order loadItems returned
     * them.
     */
    public List<BookShelfItemInfo> recommendedItems;
    public PendingBook pendingBook;
    /**
     * Snapshot of offline records taken on each buildOfflineItems run; getOfflineBookTitle
     * searches it and returns null until the first run.
     */
    public ArrayList<LocalBookInfo> offlineBooks;
    /**
     * Set to true by buildOfflineItems for any record still in progress; no code here sets it back
     * to false.
     */
    public boolean hasDownloadJobs = false;
    /**
     * Cache of recommendation flags keyed by the decimal gid string, mirroring the
     * "recommend_state" preferences; created lazily.
     */
    public ConcurrentHashMap<String, Boolean> recommendStates = null;

    public static NovelBookShelfManager instance;
    /**
     * Welfare config last produced by loadConfig; while online and non-null it is returned without
     * re-reading.
     */
    public WelfareInfo cachedConfig;

    public static BaseFlagTask shelfCallback;

    /**
     * Per-id time of the previous formatSpeed call; together with lastBytes it gives the two
     * samples a speed is computed from. Callers here pass a gid as the id.
     */
    public static LongSparseArray<Long> lastTimeMillis;
    public static LongSparseArray<Long> lastBytes;
    /**
     * Last formatted speed per id whose text did not contain "0.00", reused when a new sample
     * formats as zero.
     */
    public static LongSparseArray<String> speedCache;

    /**
     * Sort order applied to the recent books in loadBooks before they are delivered.
     */
    public static Comparator<OnlineBookInfo> bookComparator = new BookTimeComparator();

    /**
     * Empties the set, creating it first so later reads see a non-null empty set.
     */
    public static void clearBookIds() {
        if (bookIds == null) {
            bookIds = new HashSet<>();
        }
        bookIds.clear();
    }

    public static void addBookId(long bookId) {
        if (bookIds == null) {
            bookIds = new HashSet<>();
        }
        bookIds.add(bookId);
    }

    /**
     * Creates the map on first use so lookups before any putBookName return null rather than
     * failing.
     */
    public static String getBookName(Long bookId) {
        if (bookNames == null) {
            bookNames = new HashMap<>();
        }
        return bookNames.get(bookId);
    }

    /**
     * Empty or null names are ignored, so an existing name is never overwritten with an empty one.
     */
    public static void putBookName(long bookId, String bookName) {
        if (TextUtils.isEmpty(bookName)) {
            return;
        }
        if (bookNames == null) {
            bookNames = new HashMap<>();
        }
        bookNames.put(bookId, bookName);
    }

    /**
     * Returns the live shared set, not a copy, so callers' changes affect every check below.
     */
    public static Set<Long> getBookIds() {
        if (bookIds == null) {
            bookIds = new HashSet<>();
        }
        return bookIds;
    }

    /**
     * Collects ids with no stored name; returns a fresh empty set when bookIds is null or empty.
     */
    public static Set<Long> getUnnamedBookIds() {
        Set<Long> unnamed = new HashSet<>();
        if (bookIds != null && bookIds.size() > 0) {
            for (Long bookId : bookIds) {
                String bookName = getBookName(bookId);
                if (TextUtils.isEmpty(bookName)) {
                    unnamed.add(bookId);
                }
            }
        }
        return unnamed;
    }

    /**
     * Needs the "novel_book_type_map" store: if it is missing or empty nothing is returned, even
     * for unnamed ids. An unnamed id whose type is absent from the map counts as non-pirated and
     * is included; the types "pirated" and "hijack" exclude it.
     */
    public static Set<Long> getNonPiratedUnnamedBookIds() {
        Set<Long> unnamed = new HashSet<>();
        Map<String, String> data = BookTypeStore.getMap("novel_book_type_map");
        if (data == null || data.isEmpty()) {
            return unnamed;
        }
        if (bookIds != null && bookIds.size() > 0) {
            for (Long bookId : bookIds) {
                String bookName = getBookName(bookId);
                if (TextUtils.isEmpty(bookName)) {
                    String novelBookType = data.get(String.valueOf(bookId));
                    if (!"pirated".equals(novelBookType) && !"hijack".equals(novelBookType)) {
                        unnamed.add(bookId);
                    }
                }
            }
        }
        return unnamed;
    }

    /**
     * Returns true on the first id that is negative, or that has no stored name and whose stored
     * type is "pirated" or "hijack"; named ids are never type-checked. For ids {5, -3} the answer
     * is true at -3 whatever the type of 5.
     */
    public static boolean hasPiratedBook() {
        if (bookIds != null && bookIds.size() > 0) {
            for (Long bookId : bookIds) {
                //负值为盗版书籍
                if (bookId < 0) {
                    return true;
                }
                String bookName = getBookName(bookId);
                if (TextUtils.isEmpty(bookName)) {
                    String novelBookType = BookTypeStore
                            .getBookType("" + bookId);
                    if ("pirated".equals(novelBookType) || "hijack"
                            .equals(novelBookType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same test as hasPiratedBook applied to the given set, whose parameter hides the static
     * bookIds; a null or empty set gives false.
     */
    public static boolean hasPiratedIn(Set<Long> bookIds) {
        if (bookIds != null && bookIds.size() > 0) {
            for (Long bookId : bookIds) {
                //负值为盗版书籍
                if (bookId < 0) {
                    return true;
                }
                String bookName = getBookName(bookId);
                if (TextUtils.isEmpty(bookName)) {
                    String novelBookType = BookTypeStore
                            .getBookType("" + bookId);
                    if ("pirated".equals(novelBookType) || "hijack"
                            .equals(novelBookType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts unnamed, positive ids whose type in the map is neither "pirated" nor "hijack",
     * stopping at the second. For unnamed, untyped ids {7, 8, -2}, -2 fails the positive check
     * while 7 and 8 bring the count to 2, so it returns true. An empty or missing type map gives
     * false regardless of ids.
     */
    public static boolean hasMultipleBooks() {
        Map<String, String> novelBookTypes = BookTypeStore.getMap("novel_book_type_map");
        if (novelBookTypes == null || novelBookTypes.isEmpty()) {
            return false;
        }
        if (bookIds == null || bookIds.size() <= 0) {
            return false;
        }
        int validBookCount = 0;
        for (Long bookId : bookIds) {
            String bookName = getBookName(bookId);
            if (TextUtils.isEmpty(bookName)) {
                String novelBookType = novelBookTypes.get(String.valueOf(bookId));
                if (!"pirated".equals(novelBookType) && !"hijack".equals(novelBookType)) {
                    if (bookId > 0 && ++validBookCount >= 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Serves recent books from NovelDownloadManager when it has any, sorted by bookComparator and
     * trimmed to size; otherwise starts a shelf sync whose two callbacks both get the same
     * listener and size, so the caller is answered asynchronously.
     */
    public static void loadBooks(Context context, BookListDataCallback bookListDataCallback,
                                 int size) {
        ArrayList<OnlineBookInfo> sortedBooks = NovelDownloadManager.getInstance()
                .getRecentBooks(size);
        if (sortedBooks.size() > 0) {
            Collections.sort(sortedBooks, bookComparator);
            notifyBookInfos(sortedBooks, bookListDataCallback, size);
        } else {
            BookShelfSync.syncBookShelf(context,
                    new BookListCallback(context, bookListDataCallback, size),
                    new BookListRefreshCallback(context, bookListDataCallback, size), true, false,
                    "");
        }
    }

    /**
     * Copies at most size entries into NovelBookInfo objects; a null entry is skipped but still
     * uses up one of the size slots. A null or empty input delivers a null list rather than an
     * empty one. The callback must be a BookListCallbackImpl, since its delegate is passed to
     * BookListDispatcher.
     */
    public static void notifyBookInfos(List<OnlineBookInfo> sortedInfos,
                                       ShelfListener callback, int size) {
        ArrayList<NovelBookInfo> sendCallBackList = null;
        if (sortedInfos != null && sortedInfos.size() > 0) {
            sendCallBackList = new ArrayList<>(size);
            // Example: five sorted books with size 3 sends only the first three.
            int notifySize = Math.min(sortedInfos.size(), size);
            for (int i = 0; i < notifySize; i++) {
                OnlineBookInfo book = sortedInfos.get(i);
                NovelBookInfo info = new NovelBookInfo();
                if (book != null) {
                    info.setName(book.name);
                    info.setCoverUrl(book.coverUrl);
                    info.setAuthor(book.author);
                    info.setProgress(book.progress);
                    info.setCurrentChapterId(book.currentChapterId);
                    info.setCurrentChapterName(book.currentChapterName);
                    info.setGid(book.gid);
                    sendCallBackList.add(info);
                }
            }
        }
        if (callback != null) {
            BookListDispatcher.deliver(sendCallBackList, ((BookListCallbackImpl) callback).delegate);
        }
    }

    /**
     * Shows the message only when isAllowed passes and the text is non-empty.
     */
    public static void showMessageToast(NovelBookShelfManager manager, Context context, String message,
                                        boolean needLogin) {
        if (manager.isAllowed(needLogin) && !TextUtils.isEmpty(message)) {
            NovelToast.makeText(context, message).show(false);
        }
    }

    /**
     * Reuses the existing PendingBook, overwriting its gid and title, and creates one only when
     * none exists.
     */
    public static void setPendingBook(NovelBookShelfManager manager, long gid, String title) {
        if (manager.pendingBook == null) {
            manager.pendingBook = new PendingBook();
        }
        PendingBook pendingBook = manager.pendingBook;
        pendingBook.gid = gid;
        pendingBook.title = title;
    }

    public static void showTempFreeToastFor(NovelBookShelfManager manager, Context context, long leftMills,
                                            boolean needLogin) {
        manager.showTempFreeToast(context, leftMills, needLogin);
    }

    public static void showToastFor(NovelBookShelfManager manager, Context context, String info,
                                    boolean needLogin) {
        manager.showToast(context, info, needLogin);
    }

    /**
     * 23 * 60 * 60 * 1000 is 82,800,000 ms, so an endTime of 82,800,000 or more returns false;
     * below that the guide is shown only while "reader_login_guide_time" is still at its default
     * -1.
     */
    public boolean shouldShowLoginGuide(long endTime) {
        return endTime < 23 * 60 * 60 * 1000 &&
                AppConfig.getAppContext().getSharedPreferences("novel_one_time_flags",
                        Context.MODE_PRIVATE).getLong("reader_login_guide_time", -1) == -1;
    }

    /**
     * When offline, cachedConfig is always replaced by a fresh parse of the stored sign-in JSON,
     * or null on empty text or a parse failure. When online, a non-null cachedConfig is returned
     * as is. If the value is still null, the JSON is parsed once more and the result, possibly
     * null, becomes the cache.
     */
    public WelfareInfo loadConfig(Context context) {
        boolean connected = NovelUtils.isNetworkConnected();
        WelfareInfo returnInfo = null;
        if (!connected) {
            WelfareInfo cached;
            try {
                String json = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(json)) {
                    cached = WelfareInfo.fromJson(new JSONObject(json));
                } else {
                    cached = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                cached = null;
            }
            cachedConfig = cached;
        }
        if (cachedConfig == null) {
            try {
                String json2 = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(json2)) {
                    returnInfo = WelfareInfo.fromJson(new JSONObject(json2));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            cachedConfig = returnInfo;
        }
        return cachedConfig;
    }

    /**
     * Linear search of the snapshot from the last buildOfflineItems; the first record with a
     * matching gid wins.
     */
    public String getOfflineBookTitle(long usId) {
        if (offlineBooks == null) {
            return null;
        }
        for (LocalBookInfo localBook : offlineBooks) {
            if (localBook.gid == usId) {
                return localBook.title;
            }
        }
        return null;
    }

    /**
     * The gid is sent as its decimal string; FreeEndTimeCallback gets this manager, the caller's
     * callback and the gid, so the result reaches the caller through it.
     */
    public void fetchBookInfo(long sourceGid, BookFreeCallback callback) {
        BaseRequest request = new BookFreeRequest(sourceGid + "");
        request.callback = new FreeEndTimeCallback(this, callback, sourceGid);
        request.execute();
    }

    public void onBookUpdated(Context context, BookUpdateListener bookUpdate, long gid) {
    }

    /**
     * Writes every gid-to-end-time pair into "temp_free_books" with a single apply; null or empty
     * input writes nothing. Keys are the gid's decimal string, matching getTempFreeTime.
     */
    public void saveTempFreeTimes(LongSparseArray<Long> books) {
        if (null != books && books.size() > 0) {
            SharedPreferences sp = ResourceUtils
                    .getSharedPreferences(AppConfig.getAppContext(), "temp_free_books");
            SharedPreferences.Editor editor = sp.edit();
            for (int i = 0; i < books.size(); i++) {
                long gid = books.keyAt(i);
                Long endTime = books.get(gid);
                editor.putLong(gid + "", endTime);
            }
            editor.apply();
        }
    }

    /**
     * Any exception thrown while building or starting the request is logged and swallowed;
     * FreeInfoCallback carries the context and needLogin for use when the answer arrives.
     */
    public void refreshBook(final Context context, final long gid, final boolean needLogin) {
        try {
            fetchBookInfo(gid, new FreeInfoCallback(this, gid, context, needLogin));
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex.getMessage());
        }
    }

    /**
     * Double-checked creation under the class lock so concurrent first callers share one manager.
     */
    public static NovelBookShelfManager getInstance() {
        if (instance == null) {
            synchronized (NovelBookShelfManager.class) {
                if (instance == null) {
                    instance = new NovelBookShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance; the next getInstance builds a new one with empty caches, while
     * static fields such as bookIds and the speed arrays keep their contents.
     */
    public void clearInstance() {
        instance = null;
    }

    /**
     * Returns true only when needLogin is true and the reader core reports ready; needLogin false
     * always blocks, so every toast path here needs it to be true.
     */
    public final boolean isAllowed(boolean needLogin) {
        if (!needLogin) {
            return false;
        }
        if (NovelCoreReaderManagerCallbackImpl.isReady) {
            return true;
        }
        return false;
    }

    /**
     * Formats the remaining time after the temp-free prefix string; nothing is shown when
     * formatting yields empty text.
     */
    public final void showTempFreeToast(Context context, long leftMills, boolean needLogin) {
        if (!isAllowed(needLogin)) {
            return;
        }
        String toast = NovelUtility.formatRemainingTime(AppConfig.getAppContext()
                .getResources().getString(R.string.novel_temp_free_prefix),
                leftMills);
        if (!TextUtils.isEmpty(toast)) {
            NovelToast.makeText(context, toast).show(false);
        }
    }

    /**
     * Nothing is shown unless ToastViewHolder already holds a root view to anchor to. The message
     * view, when present, gets the text before the toast is built, and the popup is placed using
     * the 135dp dimension as its bottom margin.
     */
    public final void showToast(Context context, String info, boolean needLogin) {
        if (!isAllowed(needLogin)) {
            return;
        }
        View view = ToastViewHolder.getInstance().rootView;
        if (view == null) {
            return;
        }
        TextView mMessageView = ToastViewHolder.getInstance().messageView;
        if (mMessageView != null) {
            mMessageView.setText(info);
        }
        NovelToast toast = new NovelToast(context);
        int mBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_135dp);
        if (toast.toastView != null) {
            // PopupHelper.prepare and PopupState.reset run before show on every call.
            PopupHelper.prepare();
            PopupState.reset();
            PopupHelper.show(toast.toastView, view, mBottomMargin);
        }
    }

    /**
     * Non-positive gids are ignored; the end time is stored under the gid's decimal string in
     * "temp_free_books".
     */
    public void saveTempFreeTime(long gid, long expiredTime) {
        if (gid <= 0) {
            return;
        }
        Context ctx = AppConfig.getAppContext();
        SharedPreferences sp = ResourceUtils.getSharedPreferences(ctx, "temp_free_books");
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(gid + "", expiredTime);
        editor.apply();
    }

    /**
     * Returns -1 for a non-positive gid and 0 when nothing was stored, so callers can tell the two
     * cases apart.
     */
    public long getTempFreeTime(long gid) {
        if (gid <= 0) {
            return -1L;
        }
        return ResourceUtils.getSharedPreferences(AppConfig.getAppContext(), "temp_free_books")
                .getLong(gid + "", 0L);
    }

    /**
     * Updates the preference and the in-memory map together so isRecommended and countBooks see
     * the change without reading preferences again.
     */
    public void setRecommended(long gid, boolean isRecomm) {
        if (gid <= 0) {
            return;
        }
        Context ctx = AppConfig.getAppContext();
        SharedPreferences sp = ResourceUtils.getSharedPreferences(ctx, "recommend_state");
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(gid + "", isRecomm);
        if (recommendStates == null) {
            recommendStates = new ConcurrentHashMap<>();
        }
        recommendStates.put(gid + "", isRecomm);
        editor.apply();
    }

    /**
     * A gid seen once is answered from recommendStates afterwards; a missing preference is cached
     * as false, so later changes must go through setRecommended to be seen.
     */
    public boolean isRecommended(long gid) {
        if (gid <= 0) {
            return false;
        }
        if (recommendStates == null) {
            recommendStates = new ConcurrentHashMap<>();
        }
        //避免多次操作都需 SP，缓存状态
        Boolean recommState = recommendStates.get(gid + "");
        if (recommState != null) {
            return recommState.booleanValue();
        }
        boolean state = ResourceUtils
                .getSharedPreferences(AppConfig.getAppContext(), "recommend_state").getBoolean(gid + "", false);
        recommendStates.put(gid + "", state);
        return state;
    }

    /**
     * Also true while dataChanged is raised, meaning the next loadItems will rebuild; it does not
     * only test for an empty list.
     */
    public boolean isItemsEmpty() {
        if (NovelDownloadManager.getInstance().dataChanged || (this.items == null || this.items.size() <= 0)) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the items whose gid is not in the given set and replaces the cached list with them;
     * with no cached items nothing happens and the adapter is not refreshed.
     */
    public void removeItems(Set<Long> items) {
        List<BookShelfItemInfo> rests = new ArrayList<>();
        if (this.items != null && this.items.size() != 0) {
            Iterator<BookShelfItemInfo> itemInfoIterator = this.items.iterator();
            while (itemInfoIterator.hasNext()) {
                BookShelfItemInfo shelfItem = itemInfoIterator.next();
                if (!items.contains(shelfItem.gid)) {
                    rests.add(shelfItem);
                }
            }

            this.items = rests;
            if (this.adapter != null) {
                this.adapter.setItems(rests);
                this.adapter.refresh(true);
            }

        }
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Counts distinct gids across offline downloads and shelf ids, then subtracts each positive
     * gid flagged as recommended. Example: offline {1, 2} and shelf {2, 3} with only 3 recommended
     * gives 3 - 1 = 2. Flags come from recommendStates first, then from one getAll snapshot of
     * "recommend_state", and each flag looked up is cached.
     */
    public int countBooks() {
        ArrayList<LocalBookInfo> downloadedBooks = NovelDownloadManager.getInstance()
                .getOfflineBooks();
        Set<Long> bookshelfBooks
                = NovelDownloadManager.getInstance().getShelfBookIds();
        Set<Long> subscribedBooks = new HashSet<>();

        Iterator<LocalBookInfo> it = downloadedBooks.iterator();
        while (it.hasNext()) {
            OfflineRecord downloadedBook = it.next();
            if (downloadedBook != null) {
                subscribedBooks.add(downloadedBook.gid);
            }
        }

        subscribedBooks.addAll(bookshelfBooks);
        int ret = subscribedBooks.size();
        Map<String, ?> spResult = ResourceUtils
                .getSharedPreferences(AppConfig.getAppContext(), "recommend_state").getAll();
        for (Long gid : subscribedBooks) {
            // Non-positive gids are never checked for a flag, so they always stay in the count.
            if (gid <= 0) {
                continue;
            }
            ConcurrentHashMap<String, Boolean> states = this.recommendStates;
            if (states == null) {
                this.recommendStates = new ConcurrentHashMap<>();
                states = this.recommendStates;
            }
            Boolean recommState = states.get("" + gid);
            if (recommState != null) {
                if (!recommState) {
                    continue;
                }
            } else {
                boolean state = false;
                Object storedState = spResult.get(String.valueOf(gid));
                if (storedState != null) {
                    try {
                        // Stored values are read through their text form, so only a stored value
                        // whose text is "true", in any letter case, counts as recommended.
                        state = Boolean.parseBoolean(String.valueOf(storedState));
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
                this.recommendStates.put("" + gid, state);
                if (!state) {
                    continue;
                }
            }
            // Reached only for a gid whose flag is true.
            --ret;
        }
        return ret;
    }

    /**
     * Reloads through loadItems, which may return the cached list, then sorts non-recommended
     * items with itemComparator and appends recommended ones unsorted. Example: items A, B
     * (recommended), C give A and C sorted, then B. The recommended part is also kept in
     * recommendedItems.
     */
    public List<BookShelfItemInfo> getSortedItems(Context context) {
        this.loadItems(context);
        List<BookShelfItemInfo> commonItems = new ArrayList<>();
        List<BookShelfItemInfo> recommendItems = new ArrayList<>();
        Iterator<BookShelfItemInfo> allItemIterator = items.iterator();
        while (allItemIterator.hasNext()) {
            BookShelfItemInfo shelfItem = allItemIterator.next();
            if (isRecommended(shelfItem.gid)) {
                recommendItems.add(shelfItem);
            } else {
                commonItems.add(shelfItem);
            }
        }
        Collections.sort(commonItems, itemComparator);
        commonItems.addAll(recommendItems);
        recommendedItems = recommendItems;
        return commonItems;
    }

    /**
     * Computes bytes per second from the previous call's time and byte count for the same id,
     * updating both samples on each call. The first call for an id returns "0.00B/S". Example:
     * 6,000 more bytes after 2,000 ms gives 6000 / 2000 * 1000 = 3000 per second; the long
     * division truncates before the multiply.
     */
    public String formatSpeed(long downloadId, long fileSize, int readType) {
        if (lastTimeMillis == null) {
            lastTimeMillis = new LongSparseArray<>();
        }
        long timeDiff;
        Long lastTime = lastTimeMillis.get(downloadId);
        if (lastTime != null) {
            long currentTimeMillis = System.currentTimeMillis();
            timeDiff = currentTimeMillis - lastTime;
            lastTimeMillis.put(downloadId, currentTimeMillis);
        } else {
            lastTimeMillis.put(downloadId, System.currentTimeMillis());
            timeDiff = 0L;
        }


        if (lastBytes == null) {
            lastBytes = new LongSparseArray<>();
        }
        // -1 stands for no byte sample; it is only reached when no time sample exists either,
        // since both are written on every call, and then timeDiff is 0 so no speed is computed.
        long diffBytes = -1L;
        Long lastBytesTemp = lastBytes.get(downloadId);
        if (lastBytesTemp != null) {
            diffBytes = fileSize - lastBytesTemp;
            lastBytes.put(downloadId, fileSize);
        } else {
            lastBytes.put(downloadId, fileSize);
        }

        String result = "0.00B/S";
        if (timeDiff != 0) {
            long diffSpeed = diffBytes / timeDiff * 1000;
            FileSizeFormatter formatSpeed = new FileSizeFormatter(diffSpeed);
            String formatRes = formatSpeed.formatted;
            if (null == formatRes) {
                return "0.00B/S";
            }
            if (speedCache == null) {
                speedCache = new LongSparseArray<>();
            }
            // A formatted speed containing "0.00", or any call with readType 193, reuses the last
            // cached speed for that id when it does not contain "0.00" and otherwise keeps
            // "0.00B/S"; only other results update the cache.
            if (!formatRes.contains("0.00") && readType != 193) {
                result = formatRes + "/S";
                speedCache.put(downloadId, formatRes + "/S");
            } else if (speedCache.get(downloadId) != null && !speedCache.get(downloadId).contains("0.00")) {
                result = speedCache.get(downloadId);
            }
        }
        return result;
    }

    /**
     * The gid string is parsed with NovelUtility.parseLongOrDefault; returns the offline record's
     * name, or null when no record exists.
     */
    public String getBookTitleByGid(String gid) {
        long downloadId = NovelUtility.parseLongOrDefault(gid);
        NovelDownloadManager downloadInfo = NovelDownloadManager.getInstance();
        OfflineRecord localBookInfo = downloadInfo.getOfflineRecord(downloadId, false);
        if (localBookInfo != null) {
            return localBookInfo.name;
        }
        return null;
    }

    /**
     * Rebuilds only when dataChanged is raised or the cache is null or empty. Sources merge in the
     * order local books, online shelf books, offline downloads, so each later source competes with
     * earlier entries of the same gid in mergeDuplicates. Items with empty or "null" titles are
     * dropped, and the order follows HashMap iteration. Any Throwable leaves the list empty,
     * because rests is filled only after merging; in every case dataChanged is cleared.
     */
    public List<BookShelfItemInfo> loadItems(Context context) {
        if (NovelDownloadManager.getInstance().dataChanged || items == null || items.size() <= 0) {
            List<BookShelfItemInfo> rests = new ArrayList<>();
            try {
                ArrayList<BookShelfItemInfo> offlineItems = buildOfflineItems(context);
                ArrayList<BookShelfItemInfo> bookshelfItems = buildOnlineItems(context);
                List<BaseModel> localBooks = NovelDownloadManager.getInstance()
                        .getLocalBooks();
                ArrayList<BookShelfItemInfo> localItems;
                if (localBooks.isEmpty()) {
                    localItems = null;
                } else {
                    localItems = new ArrayList<>();
                    for (BaseModel localBook : localBooks) {
                        BookShelfItemInfo localItem = toShelfItem(localBook);
                        // items marked as deleted are left out
                        if (!TextUtils.equals(localBook.syncStatus, "del")) {
                            localItems.add(localItem);
                        }
                    }
                }

                // Merge target keyed by gid; the first source to supply a gid starts its entry.
                HashMap<Long, BookShelfItemInfo> totalItems = new HashMap<>();
                if (localItems != null && localItems.size() > 0) {
                    totalItems = mergeDuplicates(totalItems, localItems);
                }
                if (bookshelfItems.size() > 0) {
                    totalItems = mergeDuplicates(totalItems, bookshelfItems);
                }
                if (offlineItems.size() > 0) {
                    totalItems = mergeDuplicates(totalItems, offlineItems);
                }

                for (Map.Entry<Long, BookShelfItemInfo> entry : totalItems.entrySet()) {
                    BookShelfItemInfo itemInfo = entry.getValue();
                    if (itemInfo == null || isInvalidItem(itemInfo)) {
                        continue;
                    }
                    rests.add(entry.getValue());
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

            items = rests;
            // Cleared after the rebuild, including when buildOfflineItems raised it during this
            // same run.
            NovelDownloadManager.getInstance().dataChanged = false;
        }
        return items;
    }

    /**
     * Treats the literal text "null" the same as an empty title.
     */
    public final boolean isInvalidItem(BookShelfItemInfo info) {
        return TextUtils.isEmpty(info.itemTitle) || info.itemTitle.equals("null");
    }

    /**
     * Adds each new item by gid; when the gid is already present, keeps one and records the
     * downloadId of the one dropped. readType -1 on either side keeps the old item; otherwise the
     * higher readType wins, and on a tie a positive downloadId beats a negative one, with the old
     * item kept in every other tie. Example: old readType 0 and new readType 2 puts the new item
     * in and records the old downloadId. Records are keyed by gid, so a later duplicate of the
     * same gid overwrites the earlier record.
     */
    public final HashMap<Long, BookShelfItemInfo> mergeDuplicates(HashMap<Long, BookShelfItemInfo> oldItems, ArrayList<BookShelfItemInfo> newItems) {
        HashMap<Long, Long> deleteRecords = null;
        for (BookShelfItemInfo newItem : newItems) {
            long currentGid = newItem.gid;
            if (!oldItems.containsKey(currentGid)) {
                oldItems.put(currentGid, newItem);
                continue;
            }
            // 去重
            if (deleteRecords == null) {
                deleteRecords = new HashMap<>();
            }
            long deleteId = newItem.downloadId;
            BookShelfItemInfo oldShelfItem = oldItems.get(currentGid);
            int oldReadType = oldShelfItem.readType;
            int newReadType = newItem.readType;
            int hasSameBook = -2;
            if (oldReadType == -1 || newReadType == -1) {
                hasSameBook = -2;
            } else if (oldReadType > newReadType) {
                hasSameBook = 1;
            } else if (oldReadType < newReadType) {
                hasSameBook = -1;
            } else if (oldReadType == newReadType) {
                hasSameBook = 0;
            }
            if (hasSameBook == 0) {
                long oldDownloadId = oldItems.get(currentGid).downloadId;
                long newDownloadId = newItem.downloadId;

                if (oldDownloadId > 0 && newDownloadId < 0) {
                    hasSameBook = 1;
                } else if (oldDownloadId < 0 && newDownloadId > 0) {
                    hasSameBook = -1;
                }

                if (hasSameBook == -1) {
                    deleteId = oldItems.get(currentGid).downloadId;
                    oldItems.remove(currentGid);
                    oldItems.put(currentGid, newItem);
                }
            } else if (hasSameBook == -1) {
                deleteId = oldItems.get(currentGid).downloadId;
                oldItems.remove(currentGid);
                oldItems.put(currentGid, newItem);
            }
            // In the branches that keep the old item, deleteId is still the new item's downloadId
            // set above.
            deleteRecords.put(currentGid, deleteId);
        }
        if (deleteRecords != null && !deleteRecords.isEmpty()) {
            if (deleteRecords.keySet().iterator().hasNext()) {
                // The gid-to-downloadId records are handed to DownloadRecordDeleteTask through
                // StatsLogger.execute under the name "delSameGidNovelItems".
                StatsLogger.execute(new DownloadRecordDeleteTask(this, deleteRecords), "delSameGidNovelItems", 1);
                return oldItems;
            }
        }
        return oldItems;
    }

    /**
     * Turns each offline download record into a shelf item, with the status code choosing the
     * subtitle text, the speed text, the int passed after resourceType, and whether the item is
     * flagged downloading. Every status except 200 sets hasDownloadJobs, and 200 sets it for a
     * segment job still inside its 15 second window. Records with a non-positive gid are built but
     * not returned. It also replaces this.offlineBooks and adds entries to chapterIds.
     */
    public final ArrayList<BookShelfItemInfo> buildOfflineItems(Context context) {
        NovelDiffUtility.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb", "input offlineBookInfo into NovelBookShelfItemInfo");
        ArrayList<BookShelfItemInfo> offlineBooks = new ArrayList<>();
        NovelDownloadManager downloadInfo = NovelDownloadManager.getInstance();
        this.offlineBooks = downloadInfo.getOfflineBooks();
        ArrayList<LocalBookInfo> localBooks = this.offlineBooks;
        if (localBooks.size() == 0) {
            return offlineBooks;
        }
        Iterator<LocalBookInfo> localBookIterator = localBooks.iterator();
        while (localBookIterator.hasNext()) {
            OfflineRecord localInfo = localBookIterator.next();
            String cover = localInfo.coverUrl;
            String bookTitle = localInfo.name;
            String displayTitle = TitleUtils.normalize(bookTitle);
            long gid = localInfo.gid;
            long currentChapIndex = localInfo.chapterIndex;
            long usResourceType = localInfo.resourceType;
            int autobuy = localInfo.autoBuy;
            int update = localInfo.updateStatus;
            long id = localInfo.lastUpdateTime;
            String progressStr = PlayerHelper.formatPercent(0.0);
            long localRecordId = localInfo.recordId;
            long totalSize = localInfo.totalBytes;
            // Progress stays at formatPercent(0.0) when totalBytes is 0, so there is no division
            // by zero; otherwise it is currentBytes / totalBytes, e.g. 250 of 1,000 bytes gives
            // 0.25.
            if (totalSize != 0) {
                double progressDouble = (double) localInfo.currentBytes / totalSize;
                progressStr = PlayerHelper.formatPercent(progressDouble);
            }
            int doneProgress;
            try {
                // If the formatted percent is not plain integer text, progress falls back to 0.
                doneProgress = Integer.parseInt(progressStr);
            } catch (NumberFormatException exp) {
                if (AppConfig.debug) {
                    exp.printStackTrace();
                }
                doneProgress = 0;
            }
            if (localInfo.lastUpdateTime != 0) {
                if (chapterIds == null) {
                    chapterIds = new HashMap<>();
                }
                chapterIds.put(gid, localInfo.lastUpdateTime + "");
            }
            NovelDiffUtility.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb", "book " + bookTitle + " status " + localInfo.status + "seg status " + localInfo.segmentStatus + " mHasDownloadJobs " + hasDownloadJobs);
            int localStatus = localInfo.status;
            long currentSize = localInfo.currentBytes;
            BookShelfItemInfo offlineItem;
            // Status 190 and the default branch format lastUpdateTime as is, while 193 to 196 and
            // 200 multiply it by 1000 first. 190 and 192 take their speed with readType 192, so a
            // new non-zero speed is shown; the others pass 193, which only reuses a cached speed.
            switch (localStatus) {
                case 190:
                    hasDownloadJobs = true;
                    String inflightTime = PlayerHelper.formatTime(context, id);
                    String inflightSpeed = this.formatSpeed(gid, currentSize, 192);
                    offlineItem = new BookShelfItemInfo(cover, displayTitle, null, inflightTime, inflightSpeed, false, gid, currentChapIndex, usResourceType, 1, false, doneProgress, update, localRecordId);
                    offlineItem.downloading = true;
                    break;
                case 192:
                    hasDownloadJobs = true;
                    // The subtitle is the integer progress followed by the percent string
                    // resource.
                    String processInfo = doneProgress + context.getResources().getString(R.string.novel_percent);
                    String speed = this.formatSpeed(gid, currentSize, 192);
                    offlineItem = new BookShelfItemInfo(cover, displayTitle, null, processInfo, speed, false, gid, currentChapIndex, usResourceType, 1, false, doneProgress, update, localRecordId);
                    offlineItem.downloading = true;
                    break;
                case 193:
                    hasDownloadJobs = true;
                    String closedTime = PlayerHelper.formatTime(context, id * 1000);
                    String closedSpeed = this.formatSpeed(gid, currentSize, 193);
                    offlineItem = new BookShelfItemInfo(cover, displayTitle, null, closedTime, closedSpeed, false, gid, currentChapIndex, usResourceType, 2, false, doneProgress, update, localRecordId);
                    offlineItem.downloading = true;
                    break;
                case 194:
                case 195:
                case 196:
                    hasDownloadJobs = true;
                    String startTimeTemp = PlayerHelper.formatTime(context, id * 1000);
                    String pauseSpeed = this.formatSpeed(gid, currentSize, 193);
                    offlineItem = new BookShelfItemInfo(cover, displayTitle, null, startTimeTemp, pauseSpeed, false, gid, currentChapIndex, usResourceType, 2, false, doneProgress, update, localRecordId);
                    offlineItem.downloading = true;
                    break;
                case 200:
                    boolean segmentInterrupt = false;
                    int segmentStatus = localInfo.segmentStatus;
                    // Only segment states 1, 2 and 3 are handled here; any other segment state
                    // goes straight to the normal finished item.
                    if (segmentStatus == 3 || segmentStatus == 1 || segmentStatus == 2) {
                        // a segment job that changed state recently is still shown as processing
                        if (System.currentTimeMillis() - localInfo.statusTimestamp < 15 * 1000) {
                            hasDownloadJobs = true;
                            String processingTime = context.getResources().getString(R.string.novel_processing);
                            offlineItem = new BookShelfItemInfo(cover, displayTitle, null, processingTime, null, false, gid, currentChapIndex, usResourceType, 0, false, doneProgress, update, localRecordId);
                            offlineItem.downloading = false;
                            break;
                        }
                        segmentInterrupt = true;
                        NovelDiffUtility.logDebug("NovelBookShelfTab", "", "segmentInterrupt " + segmentInterrupt);
                    }
                    // A null summary falls back to the "no data" resource string.
                    String novelTitle = localInfo.summary;
                    if (novelTitle == null) {
                        novelTitle = ResourceUtils.getString(R.string.novel_have_no_data);
                    }
                    String closedTimeTemp = PlayerHelper.formatTime(context, id * 1000);
                    // Auto-buy is on only when autoBuy equals 1, and the flag after the 0 is true
                    // when chapterIndex is zero or more.
                    offlineItem = new BookShelfItemInfo(cover, displayTitle, novelTitle, closedTimeTemp, null, autobuy == 1, gid, currentChapIndex, usResourceType, 0, currentChapIndex >= 0, -1, update, localRecordId);
                    if (segmentInterrupt) {
                        // mark the interrupted segment job in the downloads provider
                        NovelDownloadManager downloadInfo2 = NovelDownloadManager.getInstance();
                        long downloadId = offlineItem.downloadId;
                        // Raising dataChanged makes isItemsEmpty report true so a later loadItems
                        // rebuilds.
                        downloadInfo2.dataChanged = true;
                        NovelDiffUtility.logDebug("SearchboxDownloadManager", "setSegmentStatus",
                                "setSegmentStatus time " + System.currentTimeMillis()
                                        + " thread " + Thread.currentThread().getId() + " , downloadid "
                                        + downloadId + " status " + 4);
                        ContentValues values = new ContentValues();
                        JSONObject extraInfo = new JSONObject();
                        try {
                            extraInfo.put("segment_status", 4);
                            extraInfo.put("status_timestamp", System.currentTimeMillis());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        values.put("extra_info", extraInfo.toString());
                        // Updates only the row whose _id equals this item's downloadId, replacing
                        // its extra_info with the JSON built above.
                        AppConfig.getAppContext().getContentResolver()
                                .update(DownloadsContract.CONTENT_URI, values, "_id = ?", new String[]{String.valueOf(downloadId)});
                    }
                    break;
                default:
                    hasDownloadJobs = true;
                    String queryingTime = PlayerHelper.formatTime(context, id);
                    String speed2 = this.formatSpeed(gid, currentSize, 193);
                    offlineItem = new BookShelfItemInfo(cover, displayTitle, null, queryingTime, speed2, false, gid, currentChapIndex, usResourceType, 3, false, -1, update, localRecordId);
                    offlineItem.downloading = true;
                    break;
            }
            // Copied for every status, before the gid filter.
            offlineItem.hiJackParam = localInfo.hijackParam;
            if (offlineItem.gid > 0) {
                offlineBooks.add(offlineItem);
            }
        }
        return offlineBooks;
    }

    /**
     * When getOnlineBookMap is empty every online book is converted; otherwise only books whose
     * gid is absent from that map are kept. The book type map is read once and passed down, so
     * each conversion skips its own lookup.
     */
    public final ArrayList<BookShelfItemInfo> buildOnlineItems(Context context) {
        ArrayList<OnlineBookInfo> onlineBooks = NovelDownloadManager.getInstance().getOnlineBooks();
        LongSparseArray<OnlineBookInfo> localAll = NovelDownloadManager.getInstance()
                .getOnlineBookMap();
        ArrayList<BookShelfItemInfo> bookshelfItems = new ArrayList<>();
        Map<String, String> data = BookTypeStore.getMap("novel_book_type_map");
        if (localAll.size() <= 0) {
            for (OnlineBookInfo book : onlineBooks) {
                BookShelfItemInfo item = toShelfItemFromBook(book, data);
                if (item != null) {
                    bookshelfItems.add(item);
                }
            }
        } else {
            for (OnlineBookInfo selectBook : onlineBooks) {
                OnlineBookInfo bookSelect = localAll.get(selectBook.gid);
                if (bookSelect == null) {
                    BookShelfItemInfo item = toShelfItemFromBook(selectBook, data);
                    if (item != null) {
                        bookshelfItems.add(item);
                    }
                }
            }
        }
        return bookshelfItems;
    }

    /**
     * Returns null for a null book. The call to isStatusChanged records or updates the book's
     * lastUpdateTime in chapterIds; its result is not used here. A read time is formatted from now
     * minus lastUpdateTime * 1000 for readType 1, or for a "pirated" book whose readType is not 3.
     */
    public BookShelfItemInfo toShelfItemFromBook(OnlineBookInfo book, Map<String, String> data) {
        Context context = AppConfig.getAppContext();
        if (book == null) {
            return null;
        }
        int readType = book.readType;
        float progress = book.progress;
        long currentChapterIndex = book.lastUpdateTime;
        isStatusChanged(book);
        String readTime = null;
        if (1 == readType) {
            long closeTime = System.currentTimeMillis();
            long lastUpdateTime = book.lastUpdateTime;
            readTime = PlayerHelper.formatTime(context, closeTime - lastUpdateTime * 1000);
        }
        if (TextUtils.isEmpty(readTime)) {
            // With a null map the type is fetched for each book from BookTypeStore.
            String bookType = (data != null) ? data.get(String.valueOf(book.gid)) : BookTypeStore.getBookType("" + book.gid);
            if ("pirated".equals(bookType)) {
                if (3 != readType) {
                    long startTime = System.currentTimeMillis();
                    long finishTime = book.lastUpdateTime;
                    readTime = PlayerHelper.formatTime(context, startTime - finishTime * 1000);
                }
            }
        }
        String isFinished = "";
        String totalChapter = "";
        String bookStatus = "";
        // The tagInfo JSON supplies "status", "chapter_count" and "last_chapter_index"; missing
        // keys give empty strings through optString, and unparsable JSON leaves all three empty.
        try {
            String info = book.tagInfo;
            if (!TextUtils.isEmpty(info)) {
                JSONObject tagobj = new JSONObject(info);
                isFinished = tagobj.optString("status");
                totalChapter = tagobj.optString("chapter_count");
                bookStatus = tagobj.optString("last_chapter_index");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value named currentChapterIndex holds the book's lastUpdateTime; the flag after the
        // 0 is true only when chapterIndex is above 0.
        BookShelfItemInfo bookInfo = new BookShelfItemInfo(book.coverUrl, TitleUtils.normalize(book.name), book.summary, readTime, null, book.autoBuy == 1, book.gid, book.chapterIndex, book.resourceType, 0, book.chapterIndex > 0, -1, book.updateStatus, book.recordId, book.currentChapterName, book.tagInfo,
                book.author, book.updateTime, readType, progress, currentChapterIndex, book.currentChapterId, book.chapterExtra,
                isFinished, totalChapter, bookStatus, book.hijackParam);
        return bookInfo;
    }

    /**
     * Local books get ".txt" appended to the normalized title and no read or speed text. The book
     * must be an OnlineBookInfo, since hijackParam is read through that cast. A non-zero
     * lastUpdateTime is recorded in chapterIds.
     */
    public BookShelfItemInfo toShelfItem(BaseModel book) {
        if (book.lastUpdateTime != 0) {
            if (chapterIds == null) {
                chapterIds = new HashMap<>();
            }
            chapterIds.put(book.gid, book.lastUpdateTime + "");
        }
        BookShelfItemInfo bookInfo = new BookShelfItemInfo(book.coverUrl, TitleUtils.normalize(book.name) + ".txt", book.summary, null, null, book.autoBuy == 1, book.gid, book.chapterIndex, book.resourceType, 0, book.chapterIndex > 0, -1, book.updateStatus, book.recordId);
        bookInfo.subTitle = book.subTitle;
        bookInfo.hiJackParam = ((OnlineBookInfo) book).hijackParam;
        return bookInfo;
    }

    /**
     * Returns true only when a previous lastUpdateTime was stored for the gid and differs from the
     * current one; the first sighting stores the value and returns false. A null book or a zero
     * lastUpdateTime returns false and stores nothing.
     */
    public boolean isStatusChanged(BaseModel book) {
        if (book == null) {
            return false;
        }
        if (book.lastUpdateTime == 0) { // last update
            return false;
        }
        if (chapterIds == null) {
            chapterIds = new HashMap<>();
        }
        String oldId = chapterIds.get(book.gid);
        String newId = book.lastUpdateTime + "";
        if (!TextUtils.isEmpty(oldId)) {
            if (!oldId.equals(newId)) {
                chapterIds.put(book.gid, newId);
                return true;
            }
        } else {
            chapterIds.put(book.gid, newId);
        }
        return false;
    }

    /**
     * The cache key combines the gid and its stored lastUpdateTime string through
     * BookTypeStore.buildKey, so it has to be built before the entry is dropped from chapterIds;
     * gids without an entry are left alone.
     */
    public void removeChapterId(Context context, long gid) {
        if (chapterIds != null && chapterIds.size() > 0) {
            if (chapterIds.containsKey(gid)) {
                String key = BookTypeStore.buildKey(gid + "", chapterIds.get(gid));
                ChapterCacheManager.getInstance().remove(key);
                chapterIds.remove(gid);
            }
        }
    }

    /**
     * Stores both values in NovelAdUtils' static fields, overwriting any earlier pair.
     */
    public void setUserIdentity(String adId, String source) {
        NovelAdUtils.lastAdId = adId;
        NovelAdUtils.lastAdSource = source;
    }

}
