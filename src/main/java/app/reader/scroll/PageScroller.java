/*
 * Holds the shared state and timing for page-turn animations, while subclasses decide which page
 * lies under a point, how to draw it and how to scroll. A drag runs through states:
 * startManualScroll records the origin, updateManualPosition follows the finger,
 * finishManualScroll chooses to complete the turn or spring back, and stopScroll resets
 * everything. initAnimation fixes the start time and duration once per animation, and
 * computeAnimationProgress turns elapsed time into pixels along the width or the height. Page
 * bitmaps come from pageSource with ad layers drawn on top, or from ReaderAdManager's cached
 * bitmap while an ad is active. startTransition updates the ad counters for each turn.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import reader.ad.TallaTraAd;
import reader.ad.PageTurnAdTracker;
import reader.ad.ReaderAdManager;
import reader.ad.ReaderBannerAd;

import chapter.ChapterInfo;
import core.text.book.chapter.model.ChapterList;
import app.reader.menu2.ReaderUtility;
import app.reader.page.AnimationType;
import reader.core.view.ChapterPosition;
import app.reader.view.PageBitmapCache;
import app.reader.view.ShiftPageViewController;

import pagead.PageAdOverlay;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * Abstract base class for page scrolling animations.
 */
abstract public class PageScroller {
	public ScrollState scrollState;
	/**
	 * Despite their names, these hold the X and Y position at which the animation started.
	 */
	public int animatedScrollingStart, animatedScrollingEnd;
	public long animationStartTime;
	/**
	 * Time in milliseconds for an animation across the full width or height.
	 */
	public long animationDurationMs = 250;
	public long animationLength;

	public int startX, startY;

	public int currentX, currentY;
	public int viewWidth, viewHeight, viewDepth;

	public boolean forward = true;
	/**
	 * -1 or 1 during a turn, depending on its direction; stopScroll resets it to 0.
	 */
	public int scrollDirection;
	public PageBitmapCache pageSource;

	public AnimationType scrollMode;

	public PageScroller(PageBitmapCache source) {
		scrollState = ScrollState.NoScrolling;
		this.pageSource = source;
	}

	public void startTransition(ChapterPosition page, boolean direction,
			int mode) {
		ChapterList bc = ReaderUtility.getBookController();
		if (bc == null)
			return;
		// The next chapter is the target when direction is true, and the previous chapter
		// otherwise.
		ChapterInfo target = bc.getChapter(ChapterPosition.next);
		if (!direction)
			target = bc.getChapter(ChapterPosition.previous);
		// mode 4 is used after a manual drag
		if (mode != 4) {
			forward = direction;
			ReaderAdManager.getInstance().adjustRefCount(direction);
			PageTurnAdTracker.onPageTurn(direction);
		} else if (forward ^ direction) {
			ReaderAdManager.getInstance().adjustRefCount(direction);
			PageTurnAdTracker.onPageTurn(direction);
		}
		if (target == null)
			return;
		if (forward ^ direction)
			return;
		// The interval check runs only while auto-scroll is off, and it uses the absolute value of
		// refCount.
		if (!ShiftPageViewController.isAutoScrollEnabled())
			ReaderUtility.checkChapterAdInterval(
					target.index,
					Math.abs(ReaderAdManager.getInstance().refCount),
					true);
		ReaderUtility.callBridge("checkAd",
				ReaderUtility.buildChapterKey(target.index));
	}

	public void initAnimation(long now) {
		// Only the first call after a reset to 0 takes effect. The -1 set by stopScroll and
		// setScrollParams also blocks it until a new scroll resets the value to 0.
		if (0 != animationStartTime)
			return;
		animationStartTime = now;
		animatedScrollingStart = currentX;
		animatedScrollingEnd = currentY;
		if (scrollMode != null && !scrollMode.horizontal) {
			int len = Math.abs(animatedScrollingEnd - startY);
			if (scrollState == ScrollState.AnimatedScrollingForward)
				len = viewHeight - len;
			// The duration scales with the remaining distance. For example, with a height of 1000
			// and a 300 px drag, finishing forward takes 700/1000 × 250 = 175 ms and springing
			// back takes 75 ms.
			animationLength = (long) ((double) len / viewHeight * animationDurationMs);
		} else {
			int len = Math.abs(animatedScrollingStart - startX);
			if (scrollState == ScrollState.AnimatedScrollingForward)
				len = viewWidth - len;
			animationLength = (long) ((double) len / viewWidth * animationDurationMs);
		}
	}

	/**
	 * The range argument is unused; the sign of the result shows the drag direction.
	 */
	public int computeScrollDelta(int startX, int startY, int range) {
		if (scrollMode != null && !scrollMode.horizontal) {
			return startY - this.startY;
		} else {
			return startX - this.startX;
		}
	}

	public int computeAnimationProgress(long now) {
		// Returns 0 before the start time is set (0 or -1). After that, the distance grows at
		// full-dimension speed, for example 432 px after 100 ms on a width of 1080. Once
		// animationLength has passed it returns the dimension plus 1, which marks the end.
		if (animationStartTime <= 0)
			return 0;
		if (scrollMode != null && !scrollMode.horizontal) {
			long lenPassed = now - animationStartTime;
			return lenPassed > animationLength ? viewHeight + 1
					: (int) ((double) lenPassed / animationDurationMs * viewHeight);
		} else {
			long lenPassed = now - animationStartTime;
			return lenPassed > animationLength ? viewWidth + 1
					: (int) ((double) lenPassed / animationDurationMs * viewWidth);
		}
	}

	public Bitmap createPageBitmap() {
		// Ad layers are drawn only when no ad is shown or shifted. Each layer draws on the
		// previous result: the TallaTra ad first, then the overlay, then the banner.
		if (pageSource != null
				&& (ReaderAdManager.getInstance().isAdShown() == false)
				&& (ReaderAdManager.getInstance().isAdShifted() == false)) {
			ChapterPosition p = ChapterPosition.current;
			Bitmap baseBitmap = pageSource.getBitmap(p);
			Bitmap tallaTraAdBitmap = TallaTraAd.getInstance()
					.drawAdOnBitmap(baseBitmap, p);
			Bitmap singleAdBitmap = PageAdOverlay.getInstance()
					.drawAdOnBitmap(tallaTraAdBitmap, p);
			Bitmap bannerAdBitmap = ReaderBannerAd.getInstance()
					.drawAdOnBitmap(singleAdBitmap, p);
			if (TallaTraAd.getInstance().isShown())
				TallaTraAd.getInstance().handleAdState(2);
			if (PageAdOverlay.getInstance().isShown()) {
				PageAdOverlay.getInstance().onShown();
			}
			return bannerAdBitmap;
		}
		// Otherwise the cached ad bitmap is used, and the ad state advances only while the reader
		// is not frozen.
		if (ReaderAdManager.getInstance().isAdShown()&& !ReaderUtility.isFrozen()) {
			Log.d("adInside", "s4 : getBitmapFrom，show ad -> fromBitmap ");
			ReaderAdManager.getInstance().handleAdState(2);
		}
		return ReaderAdManager.getInstance().getCachedBitmap();
	}

	/** The page shown now (the other version's name of createPageBitmap). */
	public Bitmap getCurrentBitmap() {
		return createPageBitmap();
	}

	/** The page turned to (the other version's name of createAdjacentBitmap). */
	public Bitmap getNextBitmap() {
		return createAdjacentBitmap();
	}

	public Bitmap createAdjacentBitmap() {
		if (pageSource != null
				&& (ReaderAdManager.getInstance().isAdPageActive() == false)) {
			ChapterPosition p;
			// When the previous page is under the finger but the ad is shifted, the current page
			// is drawn instead.
			if (getCurrentPage() == ChapterPosition.previous
					&& ReaderAdManager.getInstance().isAdShifted()) {
				p = ChapterPosition.current;
			} else {
				p = getCurrentPage();
			}
			Bitmap baseBitmap = pageSource.getBitmap(p);
			Bitmap tallaTraAdBitmap = TallaTraAd.getInstance()
					.drawAdOnBitmap(baseBitmap, p);
			Bitmap singleAdBitmap = PageAdOverlay.getInstance()
					.drawAdOnBitmap(tallaTraAdBitmap, p);
			return ReaderBannerAd.getInstance()
					.drawAdOnBitmap(singleAdBitmap, p);
		}
		return ReaderAdManager.getInstance().getCachedBitmap();
	}

	public void updateManualPosition(int x, int y) {
		if (scrollState == ScrollState.ManualScrolling) {
			currentX = x;
			currentY = y;
		}
	}

	public abstract ChapterPosition getPageAt(int x, int y);

	public void finishManualScroll(int x, int y, int range) {
		if (scrollState != ScrollState.ManualScrolling)
			return;
		ChapterPosition position = getPageAt(x, y);
		if (position == ChapterPosition.current)
			return;
		animationStartTime = 0;
		int delta = computeScrollDelta(x, y, range);
		ZLibrary library = ZLibrary.Instance();
		int dpi = 160;
		if (library != null) {
			dpi = library.getDisplayDPI();
		}
		// Landscape uses a third of the height and portrait a quarter of the width, capped at half
		// the dpi. For example, 1080×2340 at 440 dpi gives min(270, 220) = 220 px, so a 250 px
		// drag completes the turn.
		int threshold = viewWidth > viewHeight ? viewHeight / 3 : viewWidth / 4;
		boolean shouldSlide = Math.abs(delta) > Math.min(threshold, dpi / 2);
		// Forward means the turn completes, and backward means the page springs back.
		scrollState = shouldSlide ? ScrollState.AnimatedScrollingForward
				: ScrollState.AnimatedScrollingBackward;
		boolean turnForward = shouldSlide;
		// The turn direction is relative to the page under the finger, so sliding on the previous
		// page turns back.
		if (getCurrentPage() == ChapterPosition.previous)
			turnForward = !turnForward;
		scrollDirection = turnForward ? -1 : 1;
		startTransition(getCurrentPage(), turnForward, 4);
		ReaderUtility.notifyNextPage();
	}

	public abstract void drawPage(Canvas canvas);

	/**
	 * Synchronized like stopScroll, so a reset cannot happen while a frame is being drawn.
	 */
	public final synchronized void drawTo(Canvas canvas) {
		drawPage(canvas);
	}

	public final ChapterPosition getCurrentPage() {
		return getPageAt(currentX, currentY);
	}

	public boolean isScrolling() {
		return scrollState != ScrollState.NoScrolling;
	}

	public void onScrollEnd() {
	}

	public void startAnimatedScroll(ChapterPosition page, Integer x, Integer y,
			int range) {
		animationStartTime = 0;
		scrollState = ScrollState.AnimatedScrollingForward;
		// Ordinals 1 and 2 get the opposite sign from ordinals 0 and 3, and any other ordinal
		// leaves scrollDirection unchanged.
		switch (scrollMode.ordinal()) {
		case 1:
		case 2:
			// these animation types turn the other way
			scrollDirection = page == ChapterPosition.next ? -1 : 1;
			scrollTo(x, y);
			return;
		case 0:
		case 3:
			scrollDirection = page == ChapterPosition.next ? 1 : -1;
			scrollTo(x, y);
			return;
		default:
			scrollTo(x, y);
		}
	}

	public void startManualScroll(int x, int y) {
		scrollState = ScrollState.ManualScrolling;
		// Start and current positions are set to the same point, so the first delta is 0.
		startX = currentX = x;
		startY = currentY = y;
		ReaderUtility.notifyNextPage();
	}

	public synchronized void stopScroll() {
		scrollState = ScrollState.NoScrolling;
		scrollDirection = 0;
		animationStartTime = -1L;
	}

	public abstract void scrollTo(Integer x, Integer y);

	public void setScrollParams(AnimationType params, int width, int height,
			int depth) {
		scrollMode = params;
		viewWidth = width;
		viewHeight = height;
		viewDepth = depth;
		// -1 blocks initAnimation until a new scroll resets the value to 0.
		animationStartTime = -1;
	}
}
