package app.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reader.menu2.ReaderUtility;
import app.reader.scroll.BitmapState;
import app.reader.text.PageKey;
import chapter.ChapterInfo;
import model.CatalogItem;
import reader.catalog.ReaderData;
import reader.core.book.ChapterStatus;

/**
 * The list adapter of the scroll reading mode: one row per loaded page, in chapter order, each
 * drawn into a cached bitmap on the renderer's thread. Rows change on the UI thread only.
 */
public class BookReader extends BaseAdapter {
    public final ShiftPageViewController pageController;
    /** The reading position: chapter and text position. */
    public int chapterIndex;
    public String textPosition;
    /** The rows; a copy-on-write list, so callers may remove rows while iterating it. */
    public final List<ChapterInfo> chapters = new CopyOnWriteArrayList<>();
    public final ConcurrentHashMap<PageKey, BitmapState> bitmapStates = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<PageKey, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    /** "chapterIndex:textPosition" keys of the positions loaded or reported. */
    public final Map<String, Boolean> loadedKeys = new ConcurrentHashMap<>();
    public volatile boolean refreshing;
    public volatile boolean loading;
    public final Renderer renderer = new Renderer();
    /** A chapter asked for while the list was loading; -1 when none waits. */
    private volatile int pendingChapter = -1;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public BookReader(ShiftPageViewController pageController) {
        this.pageController = pageController;
    }

    /** Which of the list's panels shows: the error (no network) panel or the loading one; the retry listeners set them. */
    public volatile boolean errorShown;
    public volatile boolean loadingShown;

    public static void setLoading(BookReader reader, boolean loading) {
        reader.loading = loading;
    }

    public static void startLoading(BookReader reader) {
        reader.loading = true;
    }

    public static void stopLoading(BookReader reader) {
        reader.loading = false;
    }

    public static void setErrorShown(BookReader reader, boolean shown) {
        reader.errorShown = shown;
    }

    public static void setLoadingShown(BookReader reader, boolean shown) {
        reader.loadingShown = shown;
    }

    public static void reload(BookReader reader) {
        reader.reload();
    }

    /** A load took too long: loading stops and the rows show as they are. */
    public void onLoadTimeout() {
        loading = false;
        refresh(false);
    }

    public static void onLoadingTimeout(BookReader reader) {
        reader.onLoadTimeout();
    }

    public static ReaderData getBookData() {
        return ReaderUtility.getReaderData();
    }

    /** The open book's data, as the menu reads it. */
    public static ReaderData getCurrentBook() {
        return getBookData();
    }

    public void init(int chapterIndex, int offset) {
        this.chapterIndex = chapterIndex;
        this.textPosition = ReaderData.positionString(0, 0, offset);
    }

    @Override
    public int getCount() {
        synchronized (chapters) {
            return chapters.size();
        }
    }

    @Override
    public ChapterInfo getItem(int position) {
        try {
            return position >= 0 ? chapters.get(position) : null;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /** 1 for an ad row, 2 for a chapter whose load failed (its retry panel), 0 for a text page. */
    @Override
    public int getItemViewType(int position) {
        ChapterInfo page = getItem(position);
        return page != null && page.status == ChapterStatus.AD ? 1 : page != null && page.status == ChapterStatus.Failed_Data ? 2 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 2) {
            return retryRow(getItem(position), convertView, parent);
        }
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight()));
        view.setScaleType(ImageView.ScaleType.FIT_START);
        ChapterInfo page = getItem(position);
        // The thanks and chapter-end comment rows are drawn here as the text pages are.
        boolean extra = page != null && (page.status == ChapterStatus.BOOK_TAIL_THANKS || page.status == ChapterStatus.CHAPTER_END_COMMENT);
        if (extra) {
            renderPage(page);
        }
        view.setImageBitmap(page == null ? null : extra ? bitmapCache.get(page.pageKey) : pageController.getPageBitmap(page));
        return view;
    }

    /** Adds the page index:tag when it is a chapter of the book and not listed yet; while loading, it waits as the pending chapter. */
    public void requestPage(final int index, final String tag) {
        if (!pageController.isValidPosition(index)) {
            return;
        }
        if (loading) {
            pendingChapter = index;
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                addPage(index, tag);
            }
        });
    }

    private void addPage(int index, String tag) {
        PageKey key = new PageKey(index, tag);
        int at = 0;
        // The chapter rows without the thanks and comment rows, which ChapterListUpdater adds afresh.
        List<ChapterInfo> rows = new CopyOnWriteArrayList<>();
        synchronized (chapters) {
            for (ChapterInfo page : chapters) {
                if (key.equals(page.pageKey)) {
                    return;
                }
                if (page.status != ChapterStatus.BOOK_TAIL_THANKS && page.status != ChapterStatus.CHAPTER_END_COMMENT) {
                    rows.add(page);
                }
            }
            while (at < rows.size() && rows.get(at).chapterIndex <= index) {
                at++;
            }
        }
        CatalogItem item = null;
        ReaderData data = getBookData();
        if (data != null && data.catalog != null) {
            item = data.catalog.getChapter(index);
        }
        ChapterInfo page = new ChapterInfo(item == null ? null : item.cid, null, null, item == null ? null : item.extraJson, 0, 0);
        page.title = item == null ? null : item.title;
        // The chapter's text as the reader stored it (NovelUtility's chapter cache), when it is there.
        novel.reader.ReaderApplication reader = ReaderUtility.getReaderInstance();
        page.text = item == null || reader == null ? null : app.novel.ads.NovelUtility.readFile(new java.io.File(
                app.novel.ads.NovelUtility.getChapterCacheDir(reader.bookId), item.cid + ".txt").getPath(), item.cid, false);
        page.chapterId = item == null ? null : item.cid;
        page.index = index;
        page.chapterIndex = index;
        page.textPosition = tag;
        page.pageKey = key;
        page.status = ChapterStatus.Preparing;
        ListView list = pageController.listView;
        int first = list == null ? 0 : list.getFirstVisiblePosition();
        View top = list == null ? null : list.getChildAt(0);
        ChapterInfo shown = getItem(first);
        rows.add(at, page);
        if (pendingChapter == index) {
            pendingChapter = -1;
        }
        // The SDK's updater installs the rows, with the book-tail thanks and chapter-end comment rows.
        new ChapterListUpdater(this, (CopyOnWriteArrayList) rows, false).run();
        for (ChapterInfo row : chapters) {
            if (row.pageKey == null) {
                row.pageKey = new PageKey(row.chapterIndex, row.status.name());
                row.text = row.status == ChapterStatus.BOOK_TAIL_THANKS ? config.ReaderConfig.getInstance().getThanksText() : null;
            }
        }
        // A page put in front of the visible one keeps the visible page where it was.
        int now = chapters.indexOf(shown);
        if (list != null && top != null && now > first) {
            list.setSelectionFromTop(now, top.getTop());
        }
        if (page.text == null && item != null) {
            fetchText(page);
        }
        renderPage(page);
    }

    /** Chapters whose failed load has had its automatic reload countdown. */
    private final Set<Integer> countedDown = new HashSet<>();

    /** Loads the row's chapter text as the reader does; a failed load shows the row's retry panel, and counts down once to a reload by itself. */
    private void fetchText(final ChapterInfo page) {
        org.geometerplus.android.fbreader.FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }
        page.status = ChapterStatus.Preparing;
        reader.loadChapter(page.chapterIndex, (index, chapter, text, atEnd) -> runOnUi(() -> {
            loading = false;
            page.text = text;
            page.status = text == null ? ChapterStatus.Failed_Data : ChapterStatus.Preparing;
            bitmapStates.remove(page.pageKey);
            if (text != null) {
                renderPage(page);
            } else if (countedDown.add(page.chapterIndex)) {
                ReaderUtility.pendingEvent = pageController.context.getString(com.example.novelaarmerge.R.string.bdreader_auto_reload);
                ReaderUtility.retryCount = 5;
                getReloadHandler(this).sendEmptyMessage(1);
            }
            notifyDataSetChanged();
        }));
    }

    /** The SDK's retry panel of a failed row, or its no-wifi panel when offline; its button reloads the rows. */
    private View retryRow(ChapterInfo page, View convertView, ViewGroup parent) {
        ViewGroup row = convertView != null ? (ViewGroup) convertView
                : (ViewGroup) android.view.LayoutInflater.from(parent.getContext()).inflate(com.example.novelaarmerge.R.layout.bdreader_scroll_retry_row, parent, false);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight()));
        android.widget.LinearLayout panel = (android.widget.LinearLayout) row.getChildAt(0);
        android.widget.LinearLayout wait = (android.widget.LinearLayout) row.getChildAt(1);
        android.widget.TextView button = row.findViewById(com.example.novelaarmerge.R.id.empty_btn_reload);
        if (ReaderUtility.retryCount <= 0) {
            button.setText(com.example.novelaarmerge.R.string.bdreader_emptyview_reload);
        }
        if (ReaderUtility.isNetworkConnected()) {
            PanelHolder holder = new PanelHolder(this);
            holder.errorPanel = panel;
            holder.loadingPanel = wait;
            holder.messageText = button;
            button.setOnClickListener(new NextChapterClickListener(this, holder, parent, getChapterController(this), page));
            wait.setOnClickListener(new EmptyStateClickListener(this, holder, parent));
        } else {
            // The no-wifi version names its panels the other way round: loadingPanel carries the icon.
            ErrorPanelHolder holder = new ErrorPanelHolder(this);
            holder.loadingPanel = panel;
            holder.noWifiPanel = wait;
            holder.messageText = button;
            holder.icon = row.findViewById(com.example.novelaarmerge.R.id.empty_icon);
            button.setOnClickListener(new NoWifiRetryListener(this, holder, parent));
        }
        emptyLayout = row;
        return row;
    }

    /** Draws the page unless it is drawn or being drawn. */
    public void renderPage(ChapterInfo page) {
        if (page == null || page.pageKey == null) {
            return;
        }
        BitmapState state = bitmapStates.get(page.pageKey);
        if (state == BitmapState.preparing || state == BitmapState.ready) {
            return;
        }
        bitmapStates.put(page.pageKey, BitmapState.preparing);
        renderer.render(page, pageWidth(), pageHeight());
    }

    /** Draws the row at position again. */
    public void refreshPage(int position) {
        ChapterInfo page = getItem(position);
        if (page == null) {
            return;
        }
        bitmapStates.remove(page.pageKey);
        renderPage(page);
    }

    /** (Re)draws the page index:tag, adding its row when missing; a negative index loads nothing. */
    public void load(int index, String tag) {
        if (index < 0) {
            return;
        }
        PageKey key = new PageKey(index, tag);
        bitmapStates.remove(key);
        synchronized (chapters) {
            for (ChapterInfo page : chapters) {
                if (key.equals(page.pageKey)) {
                    renderPage(page);
                    return;
                }
            }
        }
        requestPage(index, tag);
    }

    /** Draws every row again, e.g. after the theme or the font changed. */
    public void reload() {
        refreshing = true;
        List<ChapterInfo> pages;
        synchronized (chapters) {
            pages = new ArrayList<>(chapters);
        }
        for (ChapterInfo page : pages) {
            if (page.status == ChapterStatus.Failed_Data) {
                fetchText(page);
            }
            bitmapStates.remove(page.pageKey);
            renderPage(page);
        }
        refreshing = false;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /** Shows the rows as they are now (e.g. after some were removed); redraw also draws every page again. */
    public void refresh(boolean redraw) {
        if (redraw) {
            reload();
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** Forgets the position key ("chapterIndex:textPosition") and its drawn page. */
    public void invalidate(String key) {
        loadedKeys.remove(key);
        for (PageKey pageKey : bitmapCache.keySet()) {
            if (pageKey.toString().equals(key)) {
                bitmapCache.remove(pageKey);
                bitmapStates.remove(pageKey);
            }
        }
    }

    /** The host changed the ad state of the chapter: its rows are drawn again. */
    public void updateAdState(final int chapterIndex) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                List<ChapterInfo> pages;
                synchronized (chapters) {
                    pages = new ArrayList<>(chapters);
                }
                for (ChapterInfo page : pages) {
                    if (page.chapterIndex == chapterIndex) {
                        bitmapStates.remove(page.pageKey);
                        renderPage(page);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    public boolean isPending() {
        return pendingChapter >= 0;
    }

    public int getPendingChapter() {
        return pendingChapter;
    }

    /** A page came fully into view: its danmu is shown. */
    public void onPageShown(ChapterInfo page, View view) {
        ReaderUtility.showPageDanmu(page);
    }

    /** Draws the given pages (the visible ones and two on each side) and drops the bitmaps of all others. */
    public void prefetchPages(ChapterInfo[] pages) {
        Set<PageKey> keep = new HashSet<>();
        for (ChapterInfo page : pages) {
            if (page != null && page.pageKey != null) {
                keep.add(page.pageKey);
                renderPage(page);
            }
        }
        for (PageKey key : bitmapCache.keySet()) {
            if (!keep.contains(key)) {
                bitmapCache.remove(key);
                bitmapStates.remove(key);
            }
        }
    }

    /** The reader reached the position key ("chapterIndex:textPosition"): it is marked and the host told. */
    public void report(String key) {
        loadedKeys.put(key, true);
        ReaderUtility.callBridge("setCurPageId", key);
    }

    // ---- Members called by the other version's row classes (ChapterListUpdater, BitmapLoadCallback, CoverImageUpdater,
    // ReloadHandler, PreloadThread). ----
    /** Bitmap loads handed out and not yet stored (BitmapLoadCallback counts them down). */
    public static final java.util.concurrent.atomic.AtomicInteger pendingLoadCount = new java.util.concurrent.atomic.AtomicInteger();
    /** "chapterIndex:textPosition" of each row -> its row index (rebuilt by ChapterListUpdater). */
    public final Map<String, Integer> chapterIndexMap = new ConcurrentHashMap<>();
    /** Chapter covers and their load states, by chapter index. */
    public final Map<Integer, Bitmap> coverBitmaps = new ConcurrentHashMap<>();
    public final Map<Integer, reader.core.chapter.LoadState> coverStates = new ConcurrentHashMap<>();
    public volatile boolean coverLoading;
    /** The empty-list panel (with its reload button) and the handler that counts its auto reload down. */
    public View emptyLayout;
    private ReloadHandler reloadHandler;
    /** When the preload thread last went round its loop. */
    public volatile long lastTickTime;

    public static Object getLock(BookReader r) { return r.chapters; }
    public static CopyOnWriteArrayList<ChapterInfo> getChapters(BookReader r) { return (CopyOnWriteArrayList<ChapterInfo>) r.chapters; }
    /** Puts the given rows in place of the current ones. */
    public static void setChapters(BookReader r, List<ChapterInfo> list) {
        synchronized (r.chapters) {
            if (list != r.chapters) {
                r.chapters.clear();
                r.chapters.addAll(list);
            }
        }
    }
    /** A thanks row goes after the last row unless that row is one already. */
    public static boolean needsTailThanks(BookReader r, ChapterInfo last) {
        ReaderData data = getBookData();
        return last != null && last.status != ChapterStatus.BOOK_TAIL_THANKS && data != null && data.catalog != null
                && last.chapterIndex == data.catalog.chapters.size() - 1;
    }
    public static Map<String, Integer> getChapterIndexMap(BookReader r) { return r.chapterIndexMap; }
    public static int getCurrentChapterId(BookReader r) { return r.chapterIndex; }
    public static String getCurrentSectionId(BookReader r) { return r.textPosition; }
    public static ShiftPageViewController getPageController(BookReader r) { return r.pageController; }
    public static ShiftPageViewController getHost(BookReader r) { return r.pageController; }
    /** Makes the row's chapter the current one. */
    public static void showChapter(BookReader r, ChapterInfo row) { r.pageController.setCurrentPosition(row.chapterIndex, row.textPosition); }
    /** Reports the position now read, as the list does after a scroll. */
    public static void checkReadStatus(BookReader r) { r.pageController.reportCurrentPage(); }
    public static Map<PageKey, Bitmap> getBitmapCache(BookReader r) { return r.bitmapCache; }
    public static void setBitmapCache(BookReader r, Map<PageKey, Bitmap> m) { r.bitmapCache.clear(); r.bitmapCache.putAll(m); }
    public static Map<PageKey, BitmapState> getBitmapStates(BookReader r) { return r.bitmapStates; }
    public static void setBitmapStates(BookReader r, Map<PageKey, BitmapState> m) { r.bitmapStates.clear(); r.bitmapStates.putAll(m); }
    public static int getPageHeight(BookReader r) { return r.pageHeight(); }
    public static int getPageWidth(BookReader r) { return r.pageWidth(); }
    public static novel.reader.sdk.core.controller.ReaderController getChapterController(BookReader r) { return novel.reader.sdk.core.controller.ReaderController.current(); }
    public void refreshPages() { refresh(false); }
    public static Map<Integer, Bitmap> getCoverBitmaps(BookReader r) { return r.coverBitmaps; }
    public static Map<Integer, reader.core.chapter.LoadState> getCoverStates(BookReader r) { return r.coverStates; }
    public static void setCoverLoading(BookReader r, boolean loading) { r.coverLoading = loading; }
    public static View getEmptyLayout(BookReader r) { return r.emptyLayout; }
    public static synchronized ReloadHandler getReloadHandler(BookReader r) {
        if (r.reloadHandler == null) {
            r.reloadHandler = new ReloadHandler(r);
        }
        return r.reloadHandler;
    }
    /** The row of the reading position (its chapter's first row), or -1. */
    public static int getCurrentIndex(BookReader r) {
        for (int i = 0; i < r.chapters.size(); i++) {
            if (r.chapters.get(i).chapterIndex == r.chapterIndex) {
                return i;
            }
        }
        return -1;
    }
    public static void setPendingItem(BookReader r, ChapterInfo row) { r.pendingChapter = row == null ? -1 : row.chapterIndex; }
    public void reloadContent() { reload(); }
    public static void setLastTickTime(BookReader r, long time) { r.lastTickTime = time; }
    public boolean shouldPreload(int index) { return pageController.isValidPosition(index); }
    public void loadPage(int index, String position) { load(index, position); }

    private int pageWidth() {
        ListView list = pageController.listView;
        if (list != null && list.getWidth() > 0) {
            return list.getWidth();
        }
        return pageController.context.getResources().getDisplayMetrics().widthPixels;
    }

    private int pageHeight() {
        ListView list = pageController.listView;
        if (list != null && list.getHeight() > 0) {
            return list.getHeight();
        }
        return pageController.context.getResources().getDisplayMetrics().heightPixels;
    }

    private void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    /** Draws pages into bitmaps, one at a time, on its own thread. */
    public class Renderer {
        private ExecutorService executor = Executors.newSingleThreadExecutor();

        public synchronized void render(final ChapterInfo page, final int width, final int height) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    bitmapCache.put(page.pageKey, draw(page, width, height));
                    bitmapStates.put(page.pageKey, BitmapState.ready);
                    if (page.status != ChapterStatus.AD && page.status != ChapterStatus.Failed_Data
                            && page.status != ChapterStatus.BOOK_TAIL_THANKS && page.status != ChapterStatus.CHAPTER_END_COMMENT) {
                        page.status = ChapterStatus.Ready;
                    }
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        /** Drops the pages not drawn yet. */
        public synchronized void reset() {
            executor.shutdownNow();
            executor = Executors.newSingleThreadExecutor();
        }

        /** The page's title and text, laid out plainly on the theme's background. */
        private Bitmap draw(ChapterInfo page, int width, int height) {
            Context context = pageController.context;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ReaderUtility.getThemeBackgroundColor(context));
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.DKGRAY);
            float density = context.getResources().getDisplayMetrics().density;
            paint.setTextSize(18 * density);
            int margin = (int) (16 * density);
            String text = (page.title == null ? "" : page.title + "\n\n") + (page.text == null ? "" : page.text);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width - 2 * margin))
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            canvas.translate(margin, margin);
            layout.draw(canvas);
            return bitmap;
        }
    }
}
