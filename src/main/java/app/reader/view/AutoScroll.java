/*
 * Runs automatic page scrolling for the reader. start() checks the book position, loads the screen
 * size and the saved speed level and sets the shared static flags; after that, draw() is called
 * for each frame to advance scrollOffset and paint the page split at that line. All scroll state
 * is static, so every instance and the static touch, speed and stop helpers read and write the
 * same values. Touch handlers can replace the timed step with a drag-based speed, and stop() or
 * resetView() clear the state and restore the normal view. The speed level and the first-use tip
 * flags persist in SharedPreferences.
 */
package app.reader.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.assets.AndroidLibrary;
import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;
import app.reader.scroll.PageLayout;
import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;
import app.novel.shelf.StatsLogger;
import app.reader.stat.StatEvent;
import reader.ad.TallaTraAd;
import reader.ad.ReaderAdManager;

public class AutoScroll {
    /**
     * Speed setting in the range 0 to 9. computeStep resets any other value to 4 and advances by
     * speedLevel + 1 pixels per tick, so from 1 to 10 pixels.
     */
    public static int speedLevel;
    /**
     * Rects reused by drawFrame on every frame; each one is overwritten before use.
     */
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();
    public Rect srcRectBottom = new Rect();
    public Rect dstRectBottom = new Rect();
    public Rect tmpRect = new Rect();

    /**
     * Shared flags. scrolling gates touch handling and the offset advance, paused freezes the
     * timed step, and pendingStart makes the next draw show the start tip once.
     */
    public static boolean scrolling, paused, enabled, pendingStart;

    /**
     * Boundary line, in pixels, between the two bitmaps drawn by drawFrame. It wraps back to 0
     * once it reaches viewHeight.
     */
    public static int scrollOffset;
    public static int viewHeight, viewWidth;
    public static int savedOffset;
    /**
     * Drag-driven step set by onTouchMove. When it is non-zero it replaces the timed step in
     * computeStep.
     */
    public static int speedPixels;
    /**
     * Time of the last timed step. The initial -1 lets the first call pass the 30 ms throttle.
     */
    public static long lastTickTime = -1;

    public final Paint paint = new Paint();

    public static AutoScroll instance;
    public static PageLayout currentState;
    public static int backgroundColor;

    public static StatsLogger logger;
    /**
     * Returns how far to move the offset from base. A drag speed is used directly but clamped so
     * that base plus step stays within 0..viewHeight: with viewHeight 2000, base 1990 and speed 30
     * it returns 10, and with base 5 and speed -20 it returns -5. Without a drag, steps are
     * throttled to one per 30 ms and are 0 while paused.
     */
    public static int computeStep(int base) {
        int speed = speedPixels;
        if (speed != 0) {
            if (base + speed < 0 || base + speed > viewHeight) {
                if (base + speed > viewHeight) return viewHeight - base;
                if (base + speed < 0) return -base;
                return speed / 5;
            }
            return speed;
        }
        if (System.currentTimeMillis() - lastTickTime < 30) return 0;
        // The tick time is recorded even while paused, so the throttle keeps running during a
        // pause.
        lastTickTime = System.currentTimeMillis();
        if (paused) return 0;
        if (speedLevel > 9 || speedLevel < 0) speedLevel = 4;
        return speedLevel + 1;
    }

    /**
     * Reads an integer stored as a string in the auto_scroll_menu_config preferences. Without a
     * context, stored stays null, parsing throws and the method returns 4 rather than defValue. A
     * non-numeric stored value also gives 4.
     */
    public static int readSpeedPref(String key, int defValue) {
        String fallback = String.valueOf(defValue);
        Context context = ReaderUtility.getContext();
        String stored = null;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE);
            stored = prefs.getString(key, fallback);
        }
        try {
            return Integer.parseInt(stored);
        } catch (Exception e) {
            e.printStackTrace();
            return 4;
        }
    }

    public static void reset() {
        paused = false;
        scrolling = false;
        scrollOffset = 0;
    }

    /**
     * Falls back to the shared StatsLogger instance on first use and keeps it in logger.
     */
    public static void logEvent(StatEvent event, String... params) {
        if (logger == null) logger = StatsLogger.sInstance;
        logger.log(event, params);
    }

    /**
     * Enabling copies the current position into savedOffset: scrollOffset in shift-page mode,
     * otherwise the PageLayout footer offset. Disabling leaves savedOffset as it was.
     */
    public static void setEnabled(boolean on) {
        enabled = on;
        if (!on) return;
        savedOffset = ShiftPageViewController.isShiftPageMode() ? scrollOffset : PageLayout.footerOffset;
    }

    /**
     * While scrolling, turns a horizontal drag into a manual speed. Under 20 px of movement it
     * clears speedPixels; otherwise a leftward drag gives a negative speed and a rightward drag a
     * positive one, so startX 300 to endX 250 gives -50. Returns whether the event was consumed.
     */
    public static boolean onTouchMove(int startX, int endX) {
        if (!scrolling) return false;
        int delta = Math.abs(endX - startX);
        boolean direction = endX < startX;
        if (delta < 20) speedPixels = 0;
        else speedPixels = direction ? -delta : delta;
        return true;
    }

    /**
     * Ends any drag speed first. While scrolling, a release within 20 px of the press on both axes
     * counts as a tap and calls one of two reader methods, depending on whether the menu is
     * showing. Returns true only while scrolling.
     */
    public static boolean onTouchUp(int downX, int downY, int upX, int upY) {
        speedPixels = 0;
        speedPixels = 0;
        if (!scrolling) return false;
        if (Math.abs(upX - downX) < 20 && Math.abs(upY - downY) < 20) {
            MenuController menuCtrl = ReaderUtility.getMenuController();
            FBReader fbReader = ReaderUtility.getReader();
            if (menuCtrl != null && fbReader != null) {
                if (menuCtrl.isShowing()) {
                    fbReader.ra();
                } else {
                    fbReader.Pa();
                }
            }
        }
        return true;
    }

    /**
     * Ignores levels outside 0..9. The preference is written only when the stored string differs,
     * but speedLevel is updated whether or not a context exists.
     */
    public static void setSpeed(int level) {
        if (level < 0 || level > 9) return;
        String str = String.valueOf(level);
        if (ReaderUtility.getContext() != null) {
            if (!TextUtils.equals(str, readStringPref("auto_scroll_speed", ""))) {
                Context ctx = ReaderUtility.getContext();
                if (ctx != null) {
                    SharedPreferences shared = ctx.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE);
                    shared.edit().putString("auto_scroll_speed", str).apply();
                }
            }
        }
        speedLevel = level;
    }

    /**
     * Refuses to start on the last page of the final catalog chapter and shows the stop tip
     * instead. Otherwise it takes viewHeight and viewWidth from the display metrics and loads the
     * saved speed (default 4). It needs both the widget and the reader before it sets scrolling.
     * tipShowed controls the start tip: in shift-page mode the tip waits for the next draw,
     * otherwise the flag goes to the widget and also sets the footer offset.
     */
    public static void start(boolean tipShowed) {
        ChapterList model = ReaderUtility.getBookController();
        boolean lastChapter = false;
        if (model != null) {
            ChapterInfo info = model.getCurrentChapter();
            if (info != null) {
                lastChapter = info.isLastPage() && info.index == ReaderUtility.getCatalog().chapters.size() - 1;
            }
        }
        Context ctx;
        if (lastChapter) {
            ctx = ReaderUtility.getContext();
            if (ctx == null) return;
            String tip = ctx.getResources().getString(R.string.bdreader_auto_scroll_stop);
            ReaderUtility.showToast(tip);
            return;
        }

        ctx = ReaderUtility.getContext();
        if (ctx != null) {
            Resources res = ctx.getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            viewHeight = metrics.heightPixels;
            viewWidth = metrics.widthPixels;
        }

        speedLevel = readSpeedPref("auto_scroll_speed", 4);
        ZLAndroidWidget view = ReaderUtility.getWidget();
        FBReader fb = ReaderUtility.getReader();
        if (view == null || fb == null) return;

        ReaderAdManager.getInstance().handleAdState(3);
        TallaTraAd.getInstance().handleAdState(3);
        fb.g0();
        scrolling = true;
        if (ShiftPageViewController.isShiftPageMode()) {
            pendingStart = tipShowed;
            backgroundColor = ReaderUtility.getThemeManager().getBackgroundColor();
            view.setAutoReadViewVisible(View.VISIBLE);
        } else {
            view.r(tipShowed);
            if (tipShowed) PageLayout.footerOffset = getFooterHeight();
        }
        ReaderUtility.applyScreenTimeout();
    }

    /**
     * Reads and then clears the first-use flag in the default preferences, so only the first call
     * shows the first-time text. Without a context nothing is shown.
     */
    public static void showStartTip() {
        boolean first;
        Context ctx = ReaderUtility.getContext();
        if (ctx == null) return;
        Context ctx2 = ReaderUtility.getContext();
        if (ctx2 != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx2);
            first = prefs.getBoolean("key_auto_scroll_menu_edu", true);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("key_auto_scroll_menu_edu", false);
            editor.apply();
        } else {
            first = false;
        }
        int resId = first ? R.string.bdreader_auto_scroll_start_first : R.string.bdreader_auto_scroll_start;
        String msg = ctx.getResources().getString(resId);
        ReaderUtility.showToast(msg);
    }

    /**
     * Entry point for each frame. When idle it draws the full height from bitmap2. When scrolling
     * it advances scrollOffset by computeStep and draws the split plus a shadow line at that
     * offset. Once the offset reaches viewHeight it posts a ReaderCallbackRunnable on the UI
     * thread and restarts from 0.
     */
    public void draw(Bitmap bitmap1, Bitmap bitmap2, Canvas canvas) {
        if (canvas == null || dstRectBottom == null || srcRectBottom == null
                || srcRect == null || dstRect == null) {
            return;
        }
        // pendingStart is set by start in shift-page mode. Clearing it first makes the tip appear
        // on one frame only.
        if (pendingStart) {
            pendingStart = false;
            showStartTip();
        }
        if (!scrolling) {
            drawFrame(bitmap1, bitmap2, canvas, viewHeight);
        } else {
            scrollOffset = computeStep(scrollOffset) + scrollOffset;
            drawFrame(bitmap1, bitmap2, canvas, scrollOffset);
            drawShadow(canvas, scrollOffset);
            if (scrollOffset >= viewHeight) {
                FBReader fb = ReaderUtility.getReader();
                if (fb != null) {
                    fb.runOnUiThread(new ReaderCallbackRunnable(fb));
                }
                scrollOffset = 0;
            }
        }
    }

    /**
     * Returns def when the key is absent and null when there is no context.
     */
    public static String readStringPref(String key, String def) {
        Context ctx = ReaderUtility.getContext();
        if (ctx != null) {
            SharedPreferences p = ctx.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE);
            return p.getString(key, def);
        }
        return null;
    }

    /**
     * Draws the footer shadow drawable as a 5 px band starting at offset. Nothing is drawn when
     * offset is 0 or below, or past viewHeight.
     */
    public static void drawShadow(Canvas canvas, int offset) {
        if (canvas == null || offset > viewHeight || offset <= 0) return;
        AndroidLibrary lib = (AndroidLibrary) ZLibrary.Instance();
        if (lib == null) return;
        Drawable shadowDrawable = lib.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
        if (shadowDrawable != null) {
            shadowDrawable.setBounds(0, offset, viewWidth, offset + 5);
            shadowDrawable.draw(canvas);
        }
    }

    /**
     * Needs both a context and a reader. It shows the stop tip, clears the scroll state and view
     * through resetView, then posts an AutoScrollRunnable built with the menu controller on the UI
     * thread.
     */
    public static void stop() {
        FBReader fb = ReaderUtility.getReader();
        Context ctx = ReaderUtility.getContext();
        if (ctx == null || fb == null) return;
        String msg = ctx.getResources().getString(R.string.bdreader_auto_scroll_stop);
        ReaderUtility.showToast(msg);
        fb.ra();
        resetView();
        MenuController ctrl = ReaderUtility.getMenuController();
        fb.runOnUiThread(new AutoScrollRunnable(ctrl));
    }

    /**
     * Footer height as the 28dp dimension in pixels, or 0 without a context.
     */
    public static int getFooterHeight() {
        Context ctx = ReaderUtility.getContext();
        if (ctx == null) return 0;
        return ctx.getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
    }

    public static void showExitTip() {
        Context ctx = ReaderUtility.getContext();
        if (ctx == null) return;
        String msg = ctx.getResources().getString(R.string.bdreader_auto_scroll_exit);
        ReaderUtility.showToast(msg);
    }

    /**
     * Shows the volume tip only while the first-use flag is still true, then clears the flag on
     * every call that has a context.
     */
    public static void showVolumeTip() {
        Context ctx = ReaderUtility.getContext();
        if (ctx == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        boolean first = prefs.getBoolean("key_auto_scroll_volume_edu", true);
        if (first) {
            String msg = ctx.getString(R.string.bdreader_auto_scroll_volume);
            ReaderUtility.showToast(msg);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_auto_scroll_volume_edu", false);
        editor.apply();
    }

    /**
     * Clears the offset and flags first, so the scroll state ends up stopped even when the widget
     * or reader is missing. It then hides the auto-read view and restores the widget, or in
     * shift-page mode refreshes the shift page controller.
     */
    public static void resetView() {
        reset();
        ZLAndroidWidget view = ReaderUtility.getWidget();
        FBReader fb = ReaderUtility.getReader();
        if (view == null || fb == null) return;
        view.setAutoReadViewVisible(View.GONE);
        fb.Ga();
        fb.Ma();
        fb.ra();
        if (!ShiftPageViewController.isShiftPageMode()) {
            view.a();
        } else {
            ShiftPageViewController controller = ReaderUtility.getShiftViewController();
            if (controller == null) return;
            controller.refresh();
        }
    }

    /**
     * Paints bitmap p2 above the offset line and p1 below it, and fills any rows neither bitmap
     * covers with backgroundColor; offset is capped at viewHeight. Example with viewHeight 2000,
     * p2 1900 high, p1 2000 high and offset 1950: p2 fills rows 0..1900, a fill covers 1900..1950,
     * p1 fills 1950..2000 and the final fill is empty.
     */
    public final void drawFrame(Bitmap p1, Bitmap p2, Canvas canvas, int offset) {
        if (p1 == null || p2 == null || canvas == null) return;
        if (srcRectBottom == null || dstRectBottom == null || srcRect == null || dstRect == null) return;
        if (offset > viewHeight) offset = viewHeight;
        paint.setColor(backgroundColor);
        int top = (offset > p2.getHeight()) ? p2.getHeight() : offset;
        srcRect.set(0, 0, viewWidth, top);
        dstRect.set(0, 0, viewWidth, top);
        canvas.drawBitmap(p2, srcRect, dstRect, paint);
        if (offset > p2.getHeight()) {
            tmpRect.set(0, p2.getHeight(), viewWidth, offset);
            canvas.drawRect(tmpRect, paint);
        }
        if (offset < p1.getHeight()) {
            srcRectBottom.set(0, offset, viewWidth, p1.getHeight());
            dstRectBottom.set(0, offset, viewWidth, p1.getHeight());
            canvas.drawBitmap(p1, srcRectBottom, dstRectBottom, paint);
        }
        // Covers the area below p1 when p1 is shorter than the view, or below the offset when the
        // offset has passed p1's bottom.
        int bottomTop = (offset < p1.getHeight()) ? p1.getHeight() : offset;
        tmpRect.set(0, bottomTop, viewWidth, viewHeight);
        canvas.drawRect(tmpRect, paint);
    }
}
