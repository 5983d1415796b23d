// Stand-in for the reading engine's page widget (org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget),
// which is not in this tree, a SurfaceView: it lays a chapter's text out plainly (StaticLayout) into pages drawn
// as bitmaps, shows the current one, and turns pages on a tap on the right (forward) or left
// (back) third or on a horizontal drag; a turn past the last or first page goes to its listener.
// It holds the SDK's own controllers of the page (toolbar menu, scroll "shift page" mode, pay
// preview); its obfuscated members are named from their callers in a comment each.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;
import org.geometerplus.android.fbreader.FBReader;
import reader.theme.ThemeManager;
import app.reader.menu3.CancelableLoadingView;
import app.reader.menu3.ErrorPageView;
import app.reader.menu2.PayPreviewController;
import app.reader.scroll.ScrollListener;
import app.reader.view.ShiftPageViewController;
import chapter.ChapterInfo;

public class ZLAndroidWidget extends SurfaceView implements reader.core.view.PageView {
    /** Told when a page turns, and when a turn goes past the last page (forward) or the first. */
    public interface PageListener {
        void onPageTurned(int page);

        void onEdge(boolean forward);

        /** The error page's reload was clicked (d0): the failed load runs again. */
        default void onReload() {
        }
    }

    public MenuController menuController;
    public ShiftPageViewController shiftViewController;
    public PayPreviewController payPreviewController;
    /** The auto-scroll overlay view, shown while auto reading in scroll mode. */
    public View autoReadView;
    /** Height of the page header plus footer, in pixels. */
    public int headerAndFooterHeight;
    /** Whether a banner ad shows under the page. */
    public boolean bannerShown;
    /** Whether the auto-scroll start tip is shown on the page. */
    public boolean autoScrollTipShown;
    /** The chapter last checked for its ad views (q). */
    public ChapterInfo lastAdChapter;
    /** Whether the book's last page (recommendations) is shown in place of the text. */
    public boolean lastPageShown;
    /** The error page over the text (retry, change source, report), once the reader made one. */
    public ErrorPageView errorPageView;
    /** The loading view with its cancel button, once the reader made one; loadingTimeout is its timeout, ms. */
    public CancelableLoadingView loadingView;
    public long loadingTimeout = 10000L;
    /** The page bitmaps of the page-turn animations, once the reader made them. */
    public app.reader.view.PageBitmapCache pageCache;
    /** The shown page with the ads drawn on it. */
    private Bitmap adFrame;
    /** Where the text of the last page ends, px from the page's top. */
    public int lastPageTextEnd;

    /** The holder of the error page's click callbacks (the engine's ZLAndroidWidget$o): the widget and the pay preview. */
    public static class o {
        public final ZLAndroidWidget this$0;
        public final PayPreviewController val$b;

        public o(ZLAndroidWidget widget, PayPreviewController payPreview) {
            this.this$0 = widget;
            this.val$b = payPreview;
        }
    }

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<Bitmap> pages = new ArrayList<>();
    private final List<String> pageTexts = new ArrayList<>();
    /** The text offset at which each page starts. */
    private final List<Integer> pageStarts = new ArrayList<>();
    private String text = "";
    private int page;
    private float downX;
    private PageListener listener;

    public ZLAndroidWidget(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setColor(Color.rgb(0x33, 0x2b, 0x20));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad);
        setBackgroundColor(Color.rgb(0xf5, 0xef, 0xdc));
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /** Shows text from its first page, or from its last with atEnd. */
    public void setText(String text, boolean atEnd) {
        setText(text, atEnd ? Integer.MAX_VALUE : 0);
    }

    /** Shows text from page (its last page where it has fewer). */
    public void setText(String text, int page) {
        this.text = text == null ? "" : text;
        this.page = page;
        paginate();
    }

    public int getPageIndex() {
        return page;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** The text of the current page. */
    public String getPageText() {
        return page < pageTexts.size() ? pageTexts.get(page) : "";
    }

    /** The text of page index of the chapter shown ("" past its end). */
    public String getPageText(int index) {
        return index >= 0 && index < pageTexts.size() ? pageTexts.get(index) : "";
    }

    /** Shows page index of the chapter (the page being read aloud). */
    public void showPage(int index) {
        if (index >= 0 && index < pages.size() && index != page) {
            page = index;
            invalidate();
            if (listener != null) listener.onPageTurned(page);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paginate();
    }

    /** The engine's line layout of text at width (as paginate breaks the pages); page layouts outside the widget use it too. */
    public static StaticLayout layoutText(CharSequence text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setLineSpacing(0, reader.config.FontSizeConfig.getInstance().lineSpacingOption.getValue()).build();
    }

    /** The page colour last taken from the SDK's theme. */
    private int themeBackground;

    /** Takes the theme's page colour (ThemeManager) and a text colour that reads on it; true when they changed. */
    private boolean takeThemeColors() {
        int background = ThemeManager.getInstance().getBackgroundColor();
        if (background == themeBackground) return false;
        themeBackground = background;
        setBackgroundColor(background);
        paint.setColor(ReaderUtility.isDefaultDark() ? Color.rgb(0x80, 0x80, 0x80) : Color.rgb(0x33, 0x2b, 0x20));
        return true;
    }

    private void paginate() {
        takeThemeColors();
        takeTextStyle();
        pages.clear();
        pageTexts.clear();
        pageStarts.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width > 0 && height > 0) {
            StaticLayout layout = layoutText(text, paint, width);
            for (int first = 0, last; first < layout.getLineCount(); first = last + 1) {
                int top = layout.getLineTop(first);
                last = first;
                while (last + 1 < layout.getLineCount() && layout.getLineBottom(last + 1) - top <= height) last++;
                Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.translate(getPaddingLeft(), getPaddingTop() - top);
                canvas.clipRect(0, top, width, layout.getLineBottom(last));
                layout.draw(canvas);
                pages.add(bitmap);
                pageTexts.add(text.substring(layout.getLineStart(first), layout.getLineEnd(last)));
                pageStarts.add(layout.getLineStart(first));
                lastPageTextEnd = getPaddingTop() + layout.getLineBottom(last) - top;
            }
        }
        page = Math.max(0, Math.min(page, pages.size() - 1));
        invalidate();
        fillPageCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawAutoRead(canvas)) return;
        // The SDK's bottom banner is drawn on the page's bitmap (ReaderBannerAd), where it may show.
        if (page < pages.size()) {
            Bitmap shown = pages.get(page);
            // A copy of the page's bitmap takes the SDK's bottom banner (ReaderBannerAd) and, without a drawer,
            // on the chapter's last page its tail ad (TallaTraAd) below the text.
            {
                if (adFrame == null || adFrame.getWidth() != shown.getWidth() || adFrame.getHeight() != shown.getHeight()) {
                    adFrame = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
                }
                adFrame.eraseColor(Color.TRANSPARENT);
                new Canvas(adFrame).drawBitmap(shown, 0, 0, null);
                shown = reader.ad.ReaderBannerAd.getInstance().drawAdOnBitmap(adFrame, reader.core.view.ChapterPosition.current);
            }
            if (scroller == null && page == pages.size() - 1) shown = reader.ad.TallaTraAd.getInstance().drawAdOnBitmap(shown, reader.core.view.ChapterPosition.current);
            canvas.drawBitmap(shown, 0, 0, null);
        }
        drawTurn(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (app.reader.view.AutoScroll.scrolling) return autoReadTouch(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            if (applyTurnMode()) return true;
            if (scroller != null && !scroller.scrollState.animated) scroller.startManualScroll((int) event.getX(), (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && scroller != null) {
            scroller.updateManualPosition((int) event.getX(), (int) event.getY());
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP && endDrag(event)) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 5f) {
                turn(dx < 0);
            } else if (event.getX() > getWidth() * 2 / 3f) {
                turn(true);
            } else if (event.getX() < getWidth() / 3f) {
                turn(false);
            } else if (getContext() instanceof FBReader) {
                // The middle third opens the reader's toolbar, as the engine's middle tap does.
                ((FBReader) getContext()).Pa();
            }
        }
        return true;
    }

    /** Turns one page forward or back; past the chapter's ends the listener is told. */
    public void turn(boolean forward) {
        if (pages.isEmpty()) return;
        int next = page + (forward ? 1 : -1);
        boolean edge = next < 0 || next >= pages.size();
        // The drawer hears of each turn (mode 4 after a drag): it counts the pages turned for the page ads.
        // Past the chapter's edge only a chapter beside it turns a page (none at the book's ends).
        core.text.book.chapter.model.ChapterList chapters = ReaderUtility.getBookController();
        if (scroller != null && (!edge || chapters != null && chapters.getChapter(forward
                ? reader.core.view.ChapterPosition.next : reader.core.view.ChapterPosition.previous) != null)) {
            scroller.startTransition(reader.core.view.ChapterPosition.current, forward, dragTurn ? 4 : 0);
        }
        if (edge) {
            if (listener != null) listener.onEdge(forward);
            return;
        }
        startTurnAnimation(forward);
        page = next;
        invalidate();
        if (listener != null) listener.onPageTurned(page);
    }

    /**
     * The paragraph jump (the reader's "next_paragraph"/"last_paragraph" actions): forward shows the
     * page of the first paragraph that starts after the current page, back the page of the last one
     * that starts before it; none such leaves the page as it is.
     */
    public void jumpParagraph(boolean forward) {
        if (pages.isEmpty()) return;
        int pageStart = pageStarts.get(page);
        int pageEnd = page + 1 < pageStarts.size() ? pageStarts.get(page + 1) : text.length();
        int target;
        if (forward) {
            int next = text.indexOf('\n', pageEnd - 1);
            if (next < 0 || next + 1 >= text.length()) return;
            target = next + 1;
        } else {
            int previous = pageStart < 2 ? -1 : text.lastIndexOf('\n', pageStart - 2);
            if (pageStart == 0) return;
            target = previous + 1;
        }
        int to = 0;
        while (to + 1 < pageStarts.size() && pageStarts.get(to + 1) <= target) to++;
        if (to == page) return;
        page = to;
        invalidate();
        if (listener != null) listener.onPageTurned(page);
    }

    public MenuController getMenuController() {
        return menuController;
    }

    public ShiftPageViewController getShiftViewController() {
        return shiftViewController;
    }

    public PayPreviewController getPayPreviewController() {
        return payPreviewController;
    }

    public int getHeaderAndFooterHeight() {
        return headerAndFooterHeight;
    }

    public void setAutoReadViewVisible(int visibility) {
        if (autoReadView != null) {
            autoReadView.setVisibility(visibility);
        }
    }

    /** Drops the drawn pages so the next draw starts afresh (the stand-in keeps none, so it redraws). */
    public void reset() {
        postInvalidate();
    }

    /** Drops the pages of one chapter slot (the stand-in keeps no per-slot pages, so all are redrawn). */
    @Override
    public void reset(reader.core.view.ChapterPosition position) {
        reset();
    }

    /** The engine's name of repaint() (the scroll list's jump back calls it). */
    public void M() { repaint(); }

    @Override
    public void repaint() {
        a();
    }

    /** Repaints the page. */
    public void a() {
        // A theme change (ThemeManager repaints on the UI thread) lays the pages out in its colours.
        if (Looper.myLooper() == Looper.getMainLooper() && (takeThemeColors() | takeTextStyle())) paginate();
        postInvalidate();
    }

    /** Whether a banner ad shows under the page. */
    public boolean a0() {
        return bannerShown;
    }

    /** The scroll mode's list is ready: the page view repaints behind it. */
    public void W() {
        postInvalidate();
    }

    /** Checks the ad views for the last visible chapter, then tells the listener the page settled. */
    public void q(ChapterInfo lastChapter, final ScrollListener listener) {
        this.lastAdChapter = lastChapter;
        // Posted on the main looper, not on the view, so it runs even while the view is detached.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                invalidate();
                if (listener != null) {
                    listener.onScrollFinish();
                }
            }
        });
    }

    /** Starts page-mode auto reading: shows the start tip if asked, then repaints. */
    public void r(boolean showTip) {
        this.autoScrollTipShown = showTip;
        if (showTip) app.reader.view.AutoScroll.showStartTip();
        startAutoRead();
        postInvalidate();
    }

    /** The ad space around the pages changed: drops the drawn pages; repaint draws them again now. */
    public void G(boolean repaint) {
        reset();
        if (repaint) {
            a();
        }
    }

    /** Shows the book's last page in place of the text. */
    public void U() {
        lastPageShown = true;
        postInvalidate();
    }

    /** The engine's accessor of the last-page view; the stand-in keeps its state on the widget itself. */
    public static ZLAndroidWidget X(ZLAndroidWidget widget) {
        return widget;
    }

    /** Hides the book's last page (the counterpart of U()). */
    public void b() {
        lastPageShown = false;
        postInvalidate();
    }

    /** Shows the change-source view of the menu (built by the reader where no chapter showed yet). */
    public void l0() {
        if (menuController == null && getContext() instanceof FBReader) ((FBReader) getContext()).menuController();
        if (menuController != null) {
            menuController.showSourceMenu();
        }
    }

    /** e: the menu controller (callers re-enable its speech menu after a load is cancelled). */
    public static MenuController e(ZLAndroidWidget widget) {
        return widget.menuController;
    }

    /** Z: the error page (callers hide its buttons and layout). */
    public static ErrorPageView Z(ZLAndroidWidget widget) {
        return widget.errorPageView;
    }

    /** x: the loading view (callers show it with a cancel listener, hide it, or follow a page state). */
    public static CancelableLoadingView x(ZLAndroidWidget widget) {
        return widget.loadingView;
    }

    /** P: how long the loading view waits before it cancels itself, ms. */
    public static long P(ZLAndroidWidget widget) {
        return widget.loadingTimeout;
    }

    /** b0: the page bitmaps (RepaintTask asks them to be drawn again). */
    public static app.reader.view.PageBitmapCache b0(ZLAndroidWidget widget) {
        return widget.pageCache;
    }

    /** i0: after the error page's reload click: the error page goes away. */
    public static void i0(ZLAndroidWidget widget) {
        if (widget.errorPageView != null && widget.errorPageView.errorLayout != null) {
            widget.errorPageView.errorLayout.setVisibility(View.GONE);
        }
    }

    /** k0: the error page's toggle click: shows the main menu, or hides it when it shows. */
    public static void k0(ZLAndroidWidget widget) {
        MenuController menu = widget.menuController;
        if (menu == null) return;
        if (menu.isMenuReadyToHide()) {
            menu.hideMenu();
        } else {
            menu.showMainMenu();
        }
    }

    /** d0: the error page's reload click: the pages are dropped and drawn again. */
    public void d0() {
        reset();
        a();
        if (listener != null) listener.onReload();
    }

    /** g0: the error page's action click: opens the toolbar menu. */
    public void g0() {
        if (menuController != null) {
            menuController.showToolbarMenu();
        }
    }

    /** h0: the error page's header click: opens the main menu. */
    public void h0() {
        if (menuController != null) {
            menuController.showMainMenu();
        }
    }

    /** s: draws the page of a slot (previous, current, next ...) into the bitmap; false when there is no such page. */
    public boolean s(Bitmap target, reader.core.view.ChapterPosition slot) {
        int index = page + slot.ordinal() - reader.core.view.ChapterPosition.current.ordinal();
        if (target == null || target.isRecycled() || !target.isMutable() || index < 0 || index >= pages.size()) {
            return false;
        }
        target.eraseColor(getBackground() instanceof android.graphics.drawable.ColorDrawable
                ? ((android.graphics.drawable.ColorDrawable) getBackground()).getColor() : Color.WHITE);
        new Canvas(target).drawBitmap(pages.get(index), 0, 0, null);
        // Each page's bitmap takes the SDK's bottom banner, as the drawers draw it on the shown one.
        reader.ad.ReaderBannerAd.getInstance().drawAdOnBitmap(target, reader.core.view.ChapterPosition.current);
        return true;
    }

    /** t: draws the chapter's page into the bitmap; the stand-in holds only the shown chapter, so its current page. */
    public boolean t(Bitmap target, ChapterInfo chapter) {
        return chapter != null && s(target, reader.core.view.ChapterPosition.current);
    }

    /** o: shows the chapter's text from its first page. */
    public void o(final ChapterInfo chapter) {
        if (chapter == null || chapter.content == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                setText(chapter.content, false);
            }
        });
    }

    /** The page-turn mode the drawer was made for (reader.page.PageState.turnOption), -1 before one. */
    public int turnMode = -1;
    /** The SDK's drawer of the page turns of that mode, on pageCache; null while pages turn at once. */
    public app.reader.scroll.PageScroller scroller;
    /** The direction of the turn the drawer shows, null while it shows none. */
    private Boolean turning;
    private boolean dragTurn;

    /**
     * Follows the reader's page-turn setting: a drawer of the SDK for curl (1), slide (2), shift (4)
     * and cached (5), the scroll mode's list in this view's place for 3, none (0, pages turn at
     * once) otherwise. True when the touch went over to the scroll mode.
     */
    public boolean applyTurnMode() {
        novel.reader.ReaderApplication reader = app.reader.menu2.ReaderUtility.getReaderInstance();
        int mode = reader == null ? 0 : reader.pageState.turnOption.getValue();
        if (mode == turnMode) return false;
        turnMode = mode;
        if (mode == 3 && getContext() instanceof org.geometerplus.android.fbreader.FBReader) {
            ((org.geometerplus.android.fbreader.FBReader) getContext()).openScrollMode();
            if (shiftViewController == null) turnMode = -1;
            return true;
        }
        if (pageCache == null && mode != 0) {
            pageCache = new app.reader.view.PageBitmapCache(this);
            pageCache.loader = new app.reader.view.PageDrawThread(pageCache);
            pageCache.loader.setDaemon(true);
            pageCache.loader.start();
        }
        scroller = mode == 1 ? new app.reader.view.PageCurlRenderer(pageCache)
                : mode == 2 ? new app.reader.view.SlidePageDrawer(pageCache)
                : mode == 4 ? new app.reader.view.ShiftPageAnimation(pageCache)
                : mode == 5 ? new app.reader.view.PageCacheAnimation(pageCache) : null;
        fillPageCache();
        return false;
    }

    /** Hands the pages around the current one to the cache (its draw thread asks s for them). */
    private void fillPageCache() {
        if (pageCache == null || getWidth() <= 0 || getHeight() <= 0) return;
        pageCache.setSize(getWidth(), getHeight());
        if (scroller != null) {
            scroller.setScrollParams(turnMode == 5 ? app.reader.page.AnimationType.up
                    : app.reader.page.AnimationType.rightToLeft, getWidth(), getHeight(), 0);
        }
        turning = null;
        pageCache.requestPage(reader.core.view.ChapterPosition.previous, true);
        pageCache.requestPage(reader.core.view.ChapterPosition.current, true);
        pageCache.requestPage(reader.core.view.ChapterPosition.next, true);
    }

    /** A drag the drawer follows: past its threshold it turns the page, else it slides back. True when it took the drag. */
    private boolean endDrag(MotionEvent event) {
        if (scroller == null || scroller.scrollState != app.reader.scroll.ScrollState.ManualScrolling) return false;
        int x = (int) event.getX(), y = (int) event.getY();
        scroller.updateManualPosition(x, y);
        reader.core.view.ChapterPosition target = scroller.getPageAt(x, y);
        if (Math.abs(x - downX) < 8 * getResources().getDisplayMetrics().density && turnMode != 5
                || target == reader.core.view.ChapterPosition.current || !pageCache.isReady(target)) {
            scroller.stopScroll();
            return false;
        }
        scroller.finishManualScroll(x, y, 0);
        if (scroller.scrollState == app.reader.scroll.ScrollState.AnimatedScrollingForward) {
            dragTurn = true;
            turn(target == reader.core.view.ChapterPosition.next);
        }
        invalidate();
        return true;
    }

    /** A turn the drawer shows from the cache's current page to its neighbour. */
    private void startTurnAnimation(boolean forward) {
        if (scroller == null) return;
        if (dragTurn) {
            dragTurn = false;
            turning = forward;
            return;
        }
        if (turning != null) endTurn();
        if (!pageCache.isReady(forward ? reader.core.view.ChapterPosition.next : reader.core.view.ChapterPosition.previous)) {
            // Turned at once: the cache is drawn afresh around the page turned to.
            scroller.stopScroll();
            post(this::fillPageCache);
            return;
        }
        // The SDK's drawers show a turn that a touch began (the shift drawer draws two pages only then).
        if (!scroller.scrollState.animated) scroller.startManualScroll(forward ? getWidth() : 0, 0);
        scroller.startAnimatedScroll(forward ? reader.core.view.ChapterPosition.next
                : reader.core.view.ChapterPosition.previous, null, null, 0);
        turning = forward;
    }

    /** One frame of the drawer's turn; when it ends, the cache moves on to the page turned to. */
    private void drawTurn(Canvas canvas) {
        if (scroller == null || !scroller.isScrolling()) return;
        if (scroller.scrollState.animated) {
            scroller.initAnimation(android.os.SystemClock.uptimeMillis());
        }
        if (scroller.isScrolling()) {
            scroller.drawTo(canvas);
            if (scroller.scrollState.animated) postInvalidateOnAnimation();
        } else {
            endTurn();
        }
    }

    private void endTurn() {
        scroller.stopScroll();
        if (turning != null) pageCache.shiftPages(turning);
        turning = null;
        pageCache.requestPage(reader.core.view.ChapterPosition.previous, false);
        pageCache.requestPage(reader.core.view.ChapterPosition.current, false);
        pageCache.requestPage(reader.core.view.ChapterPosition.next, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageCache != null && pageCache.loader != null) pageCache.loader.shutdown();
    }

    /** The SDK's reveal of page-mode auto reading (PageCurlRenderer) on pageCache, while AutoScroll scrolls. */
    private app.reader.view.PageCurlRenderer autoReader;
    private float autoDownY;

    /** Auto reading starts (r): the reveal drawer on the page cache, from the page's top; it ends (r(false)): none. */
    private void startAutoRead() {
        autoReader = null;
        if (!app.reader.view.AutoScroll.scrolling || getWidth() <= 0 || getHeight() <= 0) return;
        if (pageCache == null) {
            pageCache = new app.reader.view.PageBitmapCache(this);
            pageCache.loader = new app.reader.view.PageDrawThread(pageCache);
            pageCache.loader.setDaemon(true);
            pageCache.loader.start();
        }
        autoReader = new app.reader.view.PageCurlRenderer(pageCache);
        autoReader.setup(app.reader.page.AnimationType.up, getWidth(), getHeight(), 0);
        app.reader.view.PageCurlRenderer.scrollOffset = 0;
        fillPageCache();
    }

    /**
     * One frame of auto reading: it stands while the toolbar shows (a tap paused it), else the next
     * page is revealed down over the current one at the SDK's speed; at the foot the page turns (at
     * a chapter's last page, with no next page drawn, after the same time). False when not auto reading.
     */
    private boolean drawAutoRead(Canvas canvas) {
        if (!app.reader.view.AutoScroll.scrolling || autoReader == null) return false;
        app.reader.view.AutoScroll.paused = menuController != null && menuController.isShowing();
        postInvalidateOnAnimation();
        boolean drawn = pageCache.isReady(reader.core.view.ChapterPosition.current)
                && pageCache.isReady(reader.core.view.ChapterPosition.next);
        if (drawn) {
            autoReader.drawFrame(canvas);
        } else {
            app.reader.view.PageCurlRenderer.scrollOffset += app.reader.view.AutoScroll.computeStep(app.reader.view.PageCurlRenderer.scrollOffset);
        }
        if (app.reader.view.PageCurlRenderer.scrollOffset >= getHeight()) {
            app.reader.view.PageCurlRenderer.scrollOffset = 0;
            dragTurn = true;
            turn(true);
            dragTurn = false;
            fillPageCache();
        }
        return drawn;
    }

    /** Touches while auto reading go to AutoScroll: a drag moves the reveal, a tap opens or hides the toolbar. */
    private boolean autoReadTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            autoDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            app.reader.view.AutoScroll.onTouchMove((int) downX, (int) event.getX());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            app.reader.view.AutoScroll.onTouchUp((int) downX, (int) autoDownY, (int) event.getX(), (int) event.getY());
        }
        return true;
    }

    /** The font size step and line spacing last taken from the SDK's setting (FontSizeConfig). */
    private int fontStep = -1;
    private float lineSpacing;

    /** Takes the setting's text size (step 2 is 18sp, each step 2sp) and line spacing; true when they changed. */
    private boolean takeTextStyle() {
        reader.config.FontSizeConfig config = reader.config.FontSizeConfig.getInstance();
        if (config.fontSizeOption.getValue() == fontStep && config.lineSpacingOption.getValue() == lineSpacing) return false;
        fontStep = config.fontSizeOption.getValue();
        lineSpacing = config.lineSpacingOption.getValue();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14 + 2 * fontStep, getResources().getDisplayMetrics()));
        return true;
    }
}
