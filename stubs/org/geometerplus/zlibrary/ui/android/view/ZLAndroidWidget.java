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
        this.text = text == null ? "" : text;
        page = atEnd ? Integer.MAX_VALUE : 0;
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paginate();
    }

    private void paginate() {
        pages.clear();
        pageTexts.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width > 0 && height > 0) {
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(0, 1.3f).build();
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
            }
        }
        page = Math.max(0, Math.min(page, pages.size() - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page < pages.size()) canvas.drawBitmap(pages.get(page), 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 5f) {
                turn(dx < 0);
            } else if (event.getX() > getWidth() * 2 / 3f) {
                turn(true);
            } else if (event.getX() < getWidth() / 3f) {
                turn(false);
            }
        }
        return true;
    }

    /** Turns one page forward or back; past the chapter's ends the listener is told. */
    public void turn(boolean forward) {
        if (pages.isEmpty()) return;
        int next = page + (forward ? 1 : -1);
        if (next < 0 || next >= pages.size()) {
            if (listener != null) listener.onEdge(forward);
            return;
        }
        page = next;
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

    @Override
    public void repaint() {
        a();
    }

    /** Repaints the page. */
    public void a() {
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

    /** Shows the change-source view of the menu. */
    public void l0() {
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
        if (menu.isMenuShowing()) {
            menu.hideMenu();
        } else {
            menu.showMainMenu();
        }
    }

    /** d0: the error page's reload click: the pages are dropped and drawn again. */
    public void d0() {
        reset();
        a();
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
        new Canvas(target).drawBitmap(pages.get(index), 0, 0, null);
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
}
