package reader.ad;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.reader.menu2.ReaderUtility;
import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;

/**
 * state tracks bitmap or view readiness, and shiftState tracks the display phase. They are
 * separate codes.
 */
public abstract class AdViewBase {
  /**
   * volatile, because tasks posted to other queues read and write it.
   */
  public volatile int state = STATE_INITIAL;
  public int shiftState = SHIFT_NONE;

  public View adView = null;

  public Bitmap adBitmap = null;

  public static final int MSG_VIEW_ACTION_UP = 0;
  protected static final int STATE_INITIAL = 0;

  /**
   * SHIFT_NONE is the default. SHIFT_SHOW shares the value 0 with MSG_VIEW_ACTION_UP.
   */
  protected static final int SHIFT_NONE = 3;
  public static final int SHIFT_SHOW = 0;
  protected static final int SHIFT_PENDING_SHOW = 1;
  protected static final int SHIFT_SHIFTED = 2;

  public abstract int handleAdState(int eventId);

  public boolean isStateNone() {
    return shiftState == SHIFT_NONE;
  }

  public boolean isShown() {
    return shiftState == SHIFT_SHOW;
  }

  public boolean isShifted() {
    return shiftState == SHIFT_SHIFTED;
  }

  public boolean isPending() {
    return shiftState == SHIFT_PENDING_SHOW;
  }

  /** Callers' names for the shift states: the ad shows on this page, was shifted off it, or waits on the next one. */
  public boolean isAdShown() { return isShown(); }
  public boolean isCurrentPageAd() { return isShown(); }
  public boolean isAdShifted() { return isShifted(); }
  public boolean isAdPageActive() { return isPending(); }
  public boolean isAdPagePending() { return isPending(); }
  public boolean isNextPageAd() { return isPending(); }

  /** A drag ended on the same page: the page settled as after a turn (onPageShown). */
  public void onScrollStopped() { onPageShown(); }

  /** An ad about to show on the next page blocks another one going forward. */
  public boolean blocksNext() {
    return isPending();
  }

  /** An ad shifted off to the previous page blocks another one going back. */
  public boolean blocksPrevious() {
    return isShifted();
  }

  public void onPageShown() {
    // Event 0 moves only a shifted ad on.
    if (isShifted()) {//位移之后 ，bitmap事件 --> 显示adview
      Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
      handleAdState(MSG_VIEW_ACTION_UP);
    }
  }

  /**
   * Voice playback, a missing controller, a missing chapter or a chapter whose catalog entry needs
   * no ad each block the ad.
   */
  public static boolean canShowTailAd() {
    if (ReaderUtility.isVoicePlaying()) return false;
    ChapterList book = ReaderUtility.getBookController();
    if (book == null) {
      return false;
    }
    ChapterInfo chapterInfo = book.getCurrentChapter();
    if (chapterInfo == null) {
      return false;
    }
    if (!ReaderUtility.needShowAd(ReaderUtility.buildChapterKey(chapterInfo.index))) {
      return false;
    }
    return true;
  }

  public static int getScreenDimension() {
    DisplayMetrics metrics = ReaderUtility.getReaderContext().getResources().getDisplayMetrics();
    // In landscape the bitmap width comes from heightPixels instead.
    return ReaderUtility.isLandscape() ? metrics.heightPixels : metrics.widthPixels;
  }

}
