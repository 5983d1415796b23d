/*
 * Lazily created singleton that renders the reader's ad view offscreen into adBitmap and drives
 * its shift state. handleAdState is the entry point: it checks canShowAd, which may re-render
 * through updateAdBitmap and renderToBitmap, then records the state with setAdState, which
 * notifies the host bridge and, for state 0, reports an impression keyed by the chapterTag that
 * loadAdForChapter sets. UI changes are posted as small Runnable tasks.
 */
package reader.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

import app.novel.ui.Logger;
import app.reader.AdManager;
import novel.core.host.bridge.util.BitmapHostView;
import app.reader.menu2.ReaderUtility;
import novelapi.NovelDelegateHolder;
import app.reader.view.AutoScroll;
import app.reader.view.ShiftPageViewController;
import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;
import reader.core.view.ChapterPosition;
import app.novel.shelf.StatsLogger;

public class ReaderAdManager extends AdViewBase {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    public static volatile ReaderAdManager instance = null;
    public static int interval = 10;

    public Runnable clearRunnable = new RefreshAdTask(this);
    public String chapterTag;

    public int refCount;

    public static ReaderAdManager getInstance() {
        if (instance == null) {
            synchronized (ReaderAdManager.class) {
                if (instance == null) {
                    instance = new ReaderAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false with no side effects when the chapter list, reader activity or reader widget
     * is missing; otherwise stores the current chapter's page key and posts LoadAdViewTask,
     * returning true before that task runs.
     */
    public boolean loadAdForChapter() {
        final AdManager book = ReaderUtility.getNovelBridge();
        ChapterList cat = ReaderUtility.getBookController();
        Activity ctx = ReaderUtility.getFBReader();
        if (cat == null || ctx == null) return false;
        if (ReaderUtility.getReaderWidget() == null) return false;
        final ChapterInfo chapter = cat.getCurrentChapter();
        chapterTag = ReaderUtility.buildPageKey(chapter);
        ctx.runOnUiThread(new LoadAdViewTask(this, book, chapter));
        return true;
    }

    /**
     * Acts only when auto scroll is enabled: walks the tree depth first, clears every ImageView
     * bitmap, and removes clearRunnable from each ViewGroup it visits.
     */
    public void recycleImages(View view) {
        if (!ShiftPageViewController.isAutoScrollEnabled()) return;
        if (!(view instanceof ViewGroup)) return;

        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof ViewGroup) {
                recycleImages(child);
            } else if (child instanceof ImageView) {
                ((ImageView) child).setImageBitmap(null);
            }
        }
        view.removeCallbacks(clearRunnable);
    }

    public void setInterval(int value) {
        interval = value;
    }

    public int getInterval() {
        return interval;
    }

    public void scheduleShow(long delayMs) {
        StatsLogger.postDelayed(new RetryAdTask(this), delayMs);
    }

    public void adjustRefCount(boolean increment) {
        refCount = increment ? (refCount + 1) : (refCount - 1);
    }

    /**
     * Uses the Boolean tag on adView under R.color.BC134, defaulting to true when adView or the
     * tag is absent, and also requires canShowLegalBannerAd; a non-Boolean tag would throw.
     */
    public boolean isAdHidden() {
        boolean isAdHidden = true;
        if (adView != null) {
            Object tag = adView.getTag(R.color.BC134);
            if (tag != null) {
                isAdHidden = (Boolean) tag;
            }
        }
        return isAdHidden && ReaderUtility.canShowLegalBannerAd();
    }

    public Bitmap getCachedBitmap() {
        if (adBitmap != null && adBitmap.isRecycled()) {
            return null;
        }
        return adBitmap;
    }

    /**
     * Sizes the bitmap to the layout from y0, falling back to getScreenDimension for width and
     * display metrics for height when unmeasured. The target is reused only when live and exactly
     * that size; otherwise a new RGB_565 bitmap is made and the old one goes to the shared cache,
     * e.g. a 1080x1920 target with a layout measured 1080x2160 is replaced by a new 1080x2160
     * bitmap.
     */
    public Bitmap renderToBitmap(Bitmap target, View view) {
        FBReader ctx = ReaderUtility.getFBReader();
        if (ctx == null) return null;
        RelativeLayout parent = ctx.y0();
        if (parent == null) return null;
        int width = parent.getMeasuredWidth();
        if (width <= 0) width = getScreenDimension();
        int height = parent.getMeasuredHeight();
        if (height <= 0) {
            DisplayMetrics dm = ReaderUtility.getReaderContext().getResources().getDisplayMetrics();
            height = ReaderUtility.isLandscape() ? dm.widthPixels : dm.heightPixels;
        }
        Bitmap temp = target;
        try {
            if (target == null || target.isRecycled() || target.getHeight() != height || target.getWidth() != width) {
                temp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                if (target != null && target != temp) {
                    // The replaced bitmap goes to the shared bitmap cache
                    try {
                        if (BitmapCaches.pageBitmaps == null) {
                            BitmapCaches.pageBitmaps = new BitmapLruCache();
                        }
                        BitmapCaches.pageBitmaps.addBitmap(target);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If caching the old bitmap fails, the new bitmap is returned blank,
                        // without drawing.
                        return temp;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // Out of memory yields null; any other exception returns the unchanged target,
            // skipping the draw.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return target;
        }
        // Stays null unless drawing completes, so a failed draw yields null rather than temp.
        Bitmap newTarget = null;
        try {
            if (view != null) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                view.measure(widthSpec, heightSpec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                View target2 = view;
                // For a BitmapHostView the view from getBitmapView is measured and drawn in place
                // of the host.
                if (view instanceof BitmapHostView) {
                    target2 = ((BitmapHostView) view).getBitmapView();
                }
                target2.measure(widthSpec, heightSpec);
                target2.layout(0, 0, target2.getMeasuredWidth(), target2.getMeasuredHeight());
                Canvas canvas = new Canvas(temp);
                // RGB_565 has no alpha, so the theme color is painted first; this also wipes old
                // content from a reused bitmap.
                canvas.drawColor(ReaderUtility.getThemeBackgroundColor(target2.getContext()));
                target2.draw(canvas);
                newTarget = temp;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // With isAdHidden false the plain render is returned; otherwise, or with no view, the
        // possibly null result goes through drawAdOnBitmap at the current chapter position.
        if (view != null && !isAdHidden()) {
            return newTarget;
        }
        return ReaderBannerAd.getInstance().drawAdOnBitmap(newTarget, ChapterPosition.current);
    }

    /**
     * Returns shiftState after the update; values outside 0 to 3 change nothing. States 1 and 2
     * need canShowAd plus, respectively, not isPending or not isShifted; state 3 is recorded even
     * when showAdView2 is skipped.
     */
    @Override
    public int handleAdState(final int position) {
        switch (position) {
            case 1:
                if (canShowAd() && !isPending()) {
                    showAdView2();
                    setAdState(1);
                }
                break;
            case 2:
                if (canShowAd() && !isShifted()) {
                    showAdView2();
                    setAdState(2);
                }
                break;
            case 3:
                if (!isStateNone()) {
                    showAdView2();
                }
                setAdState(3);
                break;
            case 0:
                // Groups as canShowTailAd() && (adView != null || (!autoScroll && state is 3 or
                // 2)); e.g. tail ad allowed, no adView, auto scroll off, state 3 gives true. State
                // 0 is recorded only if a reader activity exists.
                final boolean found = canShowTailAd() && ((adView != null) || !ShiftPageViewController.isAutoScrollEnabled() && (state == 3 || state == 2));
                if (found && !isShown()) {
                    Logger.log("adinside", "ReadAd requestUpdateAdShowState = showAdView()");
                    FBReader fbr = ReaderUtility.getFBReader();
                    if (fbr != null) {
                        fbr.runOnUiThread(new AttachAdViewTask(this, fbr));
                        setAdState(0);
                    }
                }
                break;
        }
        return shiftState;
    }

    /** Puts the ad in a shift state (setAdState). */
    public void setMode(int mode) {
        setAdState(mode);
    }

    /** Renders the ad bitmap again (updateAdBitmap). */
    public void refresh() {
        updateAdBitmap();
    }

    /** Whether the chapter tail ad may show now (canShowTailAd). */
    public boolean isEnabled() {
        return canShowTailAd();
    }

    /**
     * The bridge hears only real changes, e.g. setAdState(2) while shiftState is 2 sends nothing,
     * but the state 0 impression and countdown steps run on every call; the countdown gets 3 when
     * PreChapterAd.countingDown is set, else 0.
     */
    public final void setAdState(int state) {
        final boolean shouldReport = shiftState != state;
        if (shouldReport) {
            ReaderUtility.callBridge("onCanvasAdStateChange", String.valueOf(state));
        }
        this.shiftState = state;
        if (state == 0) {
            reportImpression();
            NovelAPIDelegate delegate = NovelDelegateHolder.delegate;
            if (delegate != null && isShown() && PreChapterAd.canShowPreChapterAd(0) && adView != null && adView instanceof ViewGroup) {
                PreChapterAd.prepareAdContainer(adView);
                delegate.onPreChapterAdStartCountdown((ViewGroup) adView,
                        PreChapterAd.countingDown ? 3 : 0);
            }
        }
    }

    // Reports an ad impression to the host and the novel delegate
    public void reportImpression() {
        // Reports only while shown, with a bridge and a ViewGroup adView; the bridge report is
        // keyed by chapterTag.
        if (!isShown()) return;
        AdManager bridge = ReaderUtility.getNovelBridge();
        if (bridge == null) return;

        if (adView != null && adView instanceof ViewGroup) {
            bridge.reportAdView(chapterTag, adView);
            NovelAPIDelegate delegate = NovelDelegateHolder.delegate;
            if (delegate != null) {
                delegate.onNotifyImpression((ViewGroup) adView);
            }
        }
    }

    public void showAdView2() {
        FBReader ctx = ReaderUtility.getFBReader();
        if (ctx == null) return;
        ctx.runOnUiThread(new HideAdRootTask(this, ctx));
    }

    /**
     * False when the tail ad is not allowed; otherwise re-renders when the bitmap is missing or
     * auto scroll is moving, and is true when a bitmap exists, or when auto scroll is disabled and
     * state is 3.
     */
    public boolean canShowAd() {
        boolean tailAdEnabled = canShowTailAd();

        if (!tailAdEnabled) return false;

        if (adBitmap == null || AutoScroll.scrolling) {
            updateAdBitmap();
        }
        return adBitmap != null || !ShiftPageViewController.isAutoScrollEnabled() && (state == 3);
    }

    public void updateAdBitmap() {
        if (adView == null) return;
        adBitmap = renderToBitmap(adBitmap, adView);
        state = adBitmap != null ? 3 : 0;
    }

    /**
     * state is cleared and the bridge told before the reader check, so both happen even without a
     * reader activity; AdStateTask then goes to the reader's p0.
     */
    public void resetAd() {
        state = 0;
        ReaderUtility.callBridge("resetad", "");
        FBReader ctx = ReaderUtility.getFBReader();
        if (ctx == null) {
            return;
        }
        ctx.p0(new AdStateTask(this));
    }
}
