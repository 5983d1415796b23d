/*
 * Abstract scroller that adds frame drawing and animation bounds to PageScroller. setScrollParams
 * forwards to the parent and copies direction, size and duration through setup. drawPage routes to
 * drawFrame, which subclasses override. initAnimation moves the current point along the active
 * axis and stops the scroll once it passes its bound, while getPageAt and scrollTo read and set
 * the start point for the horizontal and vertical modes.
 */
package app.reader.view;

import app.reader.page.AnimationType;
import reader.core.view.ChapterPosition;
import app.reader.scroll.PageScroller;
import app.reader.scroll.ScrollState;

public abstract class ScrollAnimation extends PageScroller {

	/** The other version's names of the scroller's cache, direction, size and timing (PageCurlRenderer), kept in step by setup. */
	public PageBitmapCache bitmapCache;
	public AnimationType direction;
	public int width, height, duration;
	public long startTime;

	public void setup(AnimationType direction, int width, int height, int duration) {
		this.direction = direction;
		this.width = width;
		this.height = height;
		this.duration = duration;
	}

	@Override
	public void setScrollParams(AnimationType params, int width, int height, int depth) {
		super.setScrollParams(params, width, height, depth);
		// Duration comes from the parent's animationDurationMs, truncated to int.
		setup(params, width, height, (int) animationDurationMs);
	}

	/** Draws one frame; drawers of the other version override this rather than drawPage. */
	public void drawFrame(android.graphics.Canvas canvas) {
	}

	@Override
	public void drawPage(android.graphics.Canvas canvas) {
		drawFrame(canvas);
	}

	@Override
	public void initAnimation(long currentTime) {
		super.initAnimation(currentTime);
		if (!scrollState.animated) {
			return;
		}

		if (scrollMode == null || scrollMode.horizontal) {
			// Position is origin plus progress times direction: a start of 100, progress 50 and
			// direction -1 give currentX 50.
			currentX = animatedScrollingStart + computeAnimationProgress(currentTime)
							* scrollDirection;
			// Forward scrolling may travel a full view width. Other animated states are capped at
			// the distance between animatedScrollingStart and startX.
			int bound = scrollState == ScrollState.AnimatedScrollingForward ?
					viewWidth : Math.abs(animatedScrollingStart - startX);
			if (Math.abs(animatedScrollingStart - currentX) > bound) {
				stopScroll();
								return;
			}
		} else {
			// The vertical axis measures from animatedScrollingEnd, both for currentY and for its
			// bound.
			currentY = animatedScrollingEnd + computeAnimationProgress(currentTime)
							* scrollDirection;
			int bound = scrollState == ScrollState.AnimatedScrollingForward ?
					viewHeight : Math.abs(animatedScrollingEnd - startY);
			if (Math.abs(animatedScrollingEnd - currentY) > bound) {
				stopScroll();
								return;
			}
		}
	}

	public ScrollAnimation(PageBitmapCache pageSource) {
		super(pageSource);
		this.bitmapCache = pageSource;
	}

	/**
	 * Compares a touch point with the scroll start. In rightToLeft mode, a point left of startX
	 * means the next page and a point right of it the previous page; up mode does the same with y.
	 * Equal coordinates, a null mode or any other mode give the current page.
	 */
	@Override
	public ChapterPosition getPageAt(int x, int y) {
		if (scrollMode == null) return ChapterPosition.current;
		if (scrollMode == AnimationType.rightToLeft) {
			if (startX > x) {
				return ChapterPosition.next;
			}
			if (startX < x) {
				return ChapterPosition.previous;
			}
		} else if (scrollMode == AnimationType.up) {
			if (startY > y) {
				return ChapterPosition.next;
			}
			if (startY < y) {
				return ChapterPosition.previous;
			}
		}
		return ChapterPosition.current;
	}

	/**
	 * Puts the start at the edge the scroll leaves from and fills missing indices 3 px inside that
	 * edge. Horizontally, with viewWidth 1080 and a negative direction, a null hIndex becomes 1077
	 * and startX becomes 1080. The start and default index on the other axis are 0.
	 */
	@Override
	public  void scrollTo(Integer hIndex, Integer vIndex) {
		if (scrollMode == null || scrollMode.horizontal) {			
			if (hIndex == null) hIndex = scrollDirection < 0 ? viewWidth - 3 : 3;
			if (vIndex == null) vIndex = 0;

			startX = scrollDirection < 0 ? viewWidth : 0;
			startY = 0;			
		} else {			
			if (hIndex == null) hIndex = 0;
			if (vIndex == null) vIndex = scrollDirection < 0 ? viewHeight - 3 : 3;
			
			startX = 0;
			startY = scrollDirection < 0 ? viewHeight : 0;
		}
		
		currentX = hIndex;
		currentY = vIndex;
	}
}
