package app.reader.view;

import app.reader.page.PageDirection;
import app.reader.page.PageIndex;
import app.reader.scroll.PageScroller;
import app.reader.scroll.ScrollState;

/**
 * Slide animation that stops once travel from the animation start passes its bound.
 */
public abstract class ScrollAnimation extends PageScroller {

	@Override
	public void initAnimation(long currentTime) {
		super.initAnimation(currentTime);
		if (!scrollState.animated) {
			return;
		}

		if (scrollMode == null || scrollMode.horizontal) {
			currentX = animStartX + computeAnimationProgress(currentTime)
							* scrollDirection;
			// Forward scrolling may travel a full view width. Other animated states are capped at
			// the distance between animStartX and startX.
			int bound = scrollState == ScrollState.AnimatedScrollingForward ?
					viewWidth : Math.abs(animStartX - startX);
			if (Math.abs(animStartX - currentX) > bound) {
				stopScroll();
								return;
			}
		} else {
			currentY = animStartY + computeAnimationProgress(currentTime)
							* scrollDirection;
			int bound = scrollState == ScrollState.AnimatedScrollingForward ?
					viewHeight : Math.abs(animStartY - startY);
			if (Math.abs(animStartY - currentY) > bound) {
				stopScroll();
								return;
			}
		}
	}

	public ScrollAnimation(PageBitmapCache pageSource) {
		super(pageSource);
	}

	@Override
	public PageIndex getPageAt(int x, int y) {
		// Only rightToLeft and up map a point to a page. A point before the start edge is the next
		// page, one past it is the previous page, and anything else is the current page.
		if (scrollMode == null) return PageIndex.current;
		if (scrollMode == PageDirection.rightToLeft) {
			if (startX > x) {
				return PageIndex.next;
			}
			if (startX < x) {
				return PageIndex.previous;
			}
		} else if (scrollMode == PageDirection.up) {
			if (startY > y) {
				return PageIndex.next;
			}
			if (startY < y) {
				return PageIndex.previous;
			}
		}
		return PageIndex.current;
	}

	@Override
	public  void scrollTo(Integer hIndex, Integer vIndex) {
		if (scrollMode == null || scrollMode.horizontal) {			
			// Missing indices default to 3 px inside the starting edge, which is the far edge when
			// the direction is negative.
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
