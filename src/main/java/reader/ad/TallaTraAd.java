/*
 * Shows an ad in the blank space below a chapter's last text, as a singleton built on AdViewBase.
 * prepareTailAd sizes that space and resets state, renderAdBitmap draws the ad view into a bitmap
 * sized from adHeight, and drawAdOnBitmap paints that bitmap into page bitmaps for the current or
 * next page. handleAdState turns events into the shift state that decides which page carries the
 * ad, and setAdState forwards each change to the bridge. adView, adBitmap, state, shiftState and
 * pendingShow are shared across these paths, and adHeight has to be set before rendering.
 */
package reader.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.AdManager;
import novel.core.host.bridge.util.BitmapHostView;
import app.reader.menu2.ReaderUtility;
import app.reader.view.AutoScroll;
import app.reader.view.ShiftPageViewController;
import novel.reader.ReaderApplication;
import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;
import reader.core.view.ChapterPosition;
import reader.config.TailAdConfig;
import appstate.AppHolder;
import reader.holder.LibraryHolder;
import scheduler.TaskScheduler;
import reader.ui.ReaderLayout;

public class TallaTraAd extends AdViewBase {
  public LinearLayout container;
  /**
   * When true, event 0 posts ShowTailAdTask and next-page bitmaps get the ad; prepareTailAd and
   * reset clear it.
   */
  public boolean pendingShow = false;
  /**
   * Height in pixels of the tail space, set by prepareTailAd; getBitmapHeight subtracts the top
   * padding from it.
   */
  public int adHeight;
  /**
   * Index of the chapter holding the ad, sent as a string to reportAdView.
   */
  public int pageId;
  public int tailOffset;
  public static volatile TallaTraAd instance;

  public Runnable showRunnable = new TailAdRefreshTask(this);

  public static TallaTraAd getInstance() {
    if (instance == null) {
      synchronized (TallaTraAd.class) {
        if (instance == null) {
          instance = new TallaTraAd();
        }
      }
    }

    return instance;
  }

  public void prepareTailAd(ChapterInfo info) {
    pendingShow = false;
    tailOffset = 0;
    // Goes on if either canShowAd or isReaderReady holds.
    if (!canShowAd() && !isReaderReady()) {
      return;
    }
    if (info == null) {
      return;
    }

    FBReader reader = ReaderUtility.getFBReader();
    if (reader == null) {
      return;
    }

    // Needs hasTailSpace or enough room: with a minimum of 300 and a tail of 250 and no flag, it
    // returns here.
    if (!info.hasTailSpace && getTailHeight(info) < TailAdConfig.minTailHeight) {
      return;
    }

    // reset runs before adHeight and pageId are set, so the ad starts from SHIFT_NONE with render
    // state 0.
    reset();

    adHeight = getTailHeight(info);

    pageId = info.index;
    ReaderApplication model = (ReaderApplication) AppHolder.app;
    if (model != null) {
      Book tempBook = model.book;
      if (tempBook != null) {
        tempBook.getNovelId();
      }
    }

    ReaderUtility.buildChapterKey(pageId);

    reader.p0(new PendingBook(this));
  }

  /**
   * Returns the y where the tail starts: with zero content height, the book's page top, or 0
   * without a book; otherwise the limited content height up to endOffset.
   */
  public final int getOffset(ChapterInfo info) {
    if (info == null) {
      return 0;
    }
    if (ReaderUtility.getContentHeight(info) == 0) {
      ChapterList book = ReaderUtility.getBookController();
      return book != null ? book.getPageTop() : 0;
    }

    return ReaderUtility.getLimitedContentHeight(info, info.endOffset);
  }

  /**
   * Mirrors getOffset: with zero content height the tail is page height minus page top, e.g. 1800
   * and 120 give 1680; otherwise TailAdConfig decides.
   */
  public final int getTailHeight(ChapterInfo info) {
    if (info == null) {
      return 0;
    }
    if (ReaderUtility.getContentHeight(info) == 0) {
      ChapterList book = ReaderUtility.getBookController();
      int offset = book != null ? book.getPageTop() : 0;
      return info.pageHeight - offset;
    }

    return TailAdConfig.getTailHeight(info);
  }

  /**
   * Every gate must pass: the config is enabled, the orientation option is not landscape, voice is
   * not playing, the chapter needs an ad, there is a current chapter and its free limit is
   * positive.
   */
  public final boolean canShowAd() {
    if (TailAdConfig.isDisabled()) return false;

    // 横屏不展示广告
    ZLibrary mInstance = (ZLibrary) LibraryHolder.mInstance;
    if (mInstance != null && "landscape".equals(mInstance.getOrientationOption().d())) return false;

    if (!AdViewBase.canShowTailAd()) {
      return false;
    }

    ChapterInfo info = ReaderUtility.getCurrentChapter();
    if (info == null) return false;
    if (ReaderUtility.getFreeLimit(info.index) <= 0) return false;

    return true;
  }

  public final boolean isReaderReady() {
    return ReaderUtility.isReaderReady();
  }

  /**
   * Renders again when no bitmap exists or auto scroll is running. Returns true with a bitmap, or
   * with auto-scroll mode off and state 3.
   */
  public boolean isAdReady() {
    boolean canShowAd = canShowAd();
    if (!canShowAd && !isReaderReady()) {
      return false;
    }

    if (adBitmap == null || AutoScroll.scrolling) {
      renderAdBitmap();
    }

    if (adBitmap != null) {
      return true;
    }

    return !ShiftPageViewController.isAutoScrollEnabled() && state == 3;
  }

  /**
   * Looser than isAdReady: an existing view is enough, and without one, state 2 or 3 counts unless
   * auto-scroll mode is on; it never renders.
   */
  public boolean hasAdView() {
    boolean canShowAd = canShowAd();
    if (!canShowAd && !isReaderReady()) {
      return false;
    }
    if (adView != null) {
      return true;
    }
    return !ShiftPageViewController.isAutoScrollEnabled() && (state == 3 || state == 2);
  }

  // 将广告 View 绘制到 bitmap 上，供翻页画布使用
  public void renderAdBitmap() {
    View view = adView;
    if (view == null) {
      return;
    }

    // The bitmap is reused while it matches screen width and bitmap height; otherwise a new
    // RGB_565 bitmap replaces it, and the old one goes to BitmapCaches to be recycled later.
    Bitmap bitmap = adBitmap;
    int height = getBitmapHeight();
    int width = getScreenDimension();
    boolean allocated = false;
    // createBitmap throws for a height of zero or less, e.g. adHeight 100 with padding 100;
    // allocated stays false, so adBitmap ends null and state 0.
    try {
      if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width
          || bitmap.getHeight() != height) {
        Bitmap fresh = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // 旧 bitmap 交给缓存延后回收
        if (bitmap != null && bitmap != fresh) {
          BitmapCaches.cacheRecycled(bitmap);
        }
        bitmap = fresh;
      }
      allocated = true;
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      // 内存不足时放弃绘制
    }

    if (allocated) {
      try {
        // EXACTLY specs force the view to the bitmap size, whatever its on-screen layout.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        View bitmapView;
        // For a BitmapHostView, the view from getBitmapView is the one measured and drawn.
        if (view instanceof BitmapHostView) {
          bitmapView = ((BitmapHostView) view).getBitmapView();
        } else {
          bitmapView = view;
        }
        bitmapView.measure(widthSpec, heightSpec);
        bitmapView.layout(0, 0, bitmapView.getMeasuredWidth(), bitmapView.getMeasuredHeight());
        Canvas canvas = new Canvas(bitmap);
        // The theme background is painted under the ad for the capture, then cleared to 0, which
        // is transparent.
        bitmapView.setBackgroundColor(ReaderUtility.getThemeBackgroundColor(view.getContext()));
        bitmapView.draw(canvas);
        bitmapView.setBackgroundColor(0);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    // A drawing failure still keeps the allocated bitmap; only a failed allocation gives null and
    // state 0, and state 3 marks a rendered bitmap.
    Bitmap result = allocated ? bitmap : null;
    adBitmap = result;
    state = result != null ? 3 : 0;
  }

  @Override
  public int handleAdState(int eventType) {
    if (eventType == 3) {
      if (!isStateNone()) {
        showAdView();
      }
      setAdState(3);
    } else if (eventType == 0) {
      if (hasAdView() && !isShown()) {
        if (pendingShow) {
          FBReader reader = ReaderUtility.getFBReader();
          if (reader != null) {
            reader.runOnUiThread(new ShowTailAdTask(this, reader));
          }
        }
      }
    } else if (eventType == 2) {
      if (isAdReady() && !isShifted()) {
        showAdView();
        setAdState(2);
      }
    } else if (eventType == 1) {
      if (isAdReady() && !isPending()) {
        showAdView();
        setAdState(1);
      }
    }

    return shiftState;
  }

  /**
   * Posts DelayedShowTask through TaskScheduler after the delay, only while a view exists.
   */
  public void scheduleShow(int delay) {
    if (adView != null) {
      TaskScheduler.postDelayed(new DelayedShowTask(this), delay);
    }
  }

  /**
   * Posts HideTailAdTask to the UI thread; skipped when there is no FBReader.
   */
  public void showAdView() {
    FBReader reader = ReaderUtility.getFBReader();
    if (reader == null) {
      return;
    }

    reader.runOnUiThread(new HideTailAdTask(this, reader));
  }

  /**
   * Reports only in SHIFT_SHOW; setAdState assigns the state before calling this, so entering 0
   * passes the check.
   */
  public void reportAdShown() {
    if (!isShown()) {
      return;
    }

    AdManager novelBridge = ReaderUtility.getNovelBridge();
    if (novelBridge == null) {
      return;
    }

    novelBridge.reportAdView(pageId + "", adView);
  }

  /**
   * Paints the ad into the page bitmap in place and returns that same bitmap: the next page needs
   * pendingShow and a view, the current page needs the shown state and a view. Any other position,
   * auto scroll, a missing chapter or adDisabled leaves the bitmap unchanged.
   */
  public Bitmap drawAdOnBitmap(Bitmap bitmap, ChapterPosition position) {
    if (AutoScroll.scrolling) {
      return bitmap;
    }
    ChapterList book = ReaderUtility.getBookController();
    if (book == null) {
      return bitmap;
    }

    ChapterInfo info = book.getChapter(position);
    if (info == null) {
      return bitmap;
    }
    if (info.adDisabled) {
      return bitmap;
    }

    if (position == ChapterPosition.next) {
      if (pendingShow && hasAdView()) {
        return drawAd(bitmap, info);
      }
    } else if (position == ChapterPosition.current) {
      if (isShown() && hasAdView()) {
        return drawAd(bitmap, info);
      }
    }

    return bitmap;
  }

  /**
   * Draws adBitmap at x 0 and y equal to the tail offset plus the top padding, e.g. 900 plus 60
   * gives 960. Errors are printed and the page bitmap is returned either way.
   */
  public final Bitmap drawAd(Bitmap bitmap, ChapterInfo info) {
    try {
      if (bitmap != null && adBitmap != null) {
        if (!info.hasTailAd()) {
          return bitmap;
        }

        Canvas canvas = new Canvas(bitmap);

        ZLAndroidWidget widget = ReaderUtility.getReaderWidget();
        if (widget == null) return bitmap;

        int offset = getOffset(info);
        offset = applyTopPadding(offset);

        canvas.drawBitmap(adBitmap, 0, offset, null);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return bitmap;
  }

  public final int applyTopPadding(int offset) {
    int padding = ReaderLayout.getInstance().getTopPadding();
    return padding == 0 ? offset : (offset + padding);
  }

  /**
   * Trims the padding that applyTopPadding adds: with adHeight 600 and padding 60, a 540-tall
   * bitmap drawn from offset+60 ends at offset+600.
   */
  public final int getBitmapHeight() {
    int padding = ReaderLayout.getInstance().getTopPadding();
    if (padding != 0) {
      return adHeight - padding;
    }
    return adHeight;
  }

  @Override
  public void onPageShown() {
    if (!ReaderAdManager.getInstance().isShown() && !ReaderAdManager.getInstance().isPending()
        && !ReaderAdManager.getInstance().isShifted() && isShifted()) {
      Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
      handleAdState(MSG_VIEW_ACTION_UP);
      FBReader reader = ReaderUtility.getFBReader();
      if (reader == null) {
        return;
      }
      reader.runOnUiThread(new AttachTailAdTask(this, reader));
    }
  }

  /**
   * Clears pendingShow, tailOffset and render state, tells the bridge to reset, then event 3
   * returns the ad to SHIFT_NONE.
   */
  public void reset() {
    pendingShow = false;
    tailOffset = 0;
    state = 0;

    ReaderUtility.callBridge("resetTallaTraAdData", "");
    handleAdState(3);
  }

  /** Puts the ad in a shift state (setAdState). */
  public void setMode(int mode) {
    setAdState(mode);
  }

  /**
   * The bridge hears only real changes, but shiftState is assigned every time, and entering 0
   * reports the view.
   */
  public final void setAdState(int state) {
    if (shiftState != state) {
      ReaderUtility.callBridge("onCanvasTallaTraAdStateChange", state + "");
    }

    shiftState = state;
    if (state == 0) {
      reportAdShown();
    }
  }

  /**
   * Acts only on a forward move of exactly one chapter from a chapter with a tail ad, e.g. index 4
   * to 5, and then calls the widget's G(true).
   */
  public void onChapterSwitch(ChapterInfo lastChapter, ChapterInfo current) {
    if (lastChapter == null) return;
    if (current == null) return;
    if (!lastChapter.hasTailAd()) return;

    boolean isNextChapter = current.index - lastChapter.index == 1;
    if (!isNextChapter) return;

    ZLAndroidWidget widget = ReaderUtility.getReaderWidget();
    if (widget != null) {
      widget.G(true);
    }
  }


    /** The height the chapter-tail ad has below the text (adHeight). */
    public int getAdViewHeight() {
        return adHeight;
    }
}
