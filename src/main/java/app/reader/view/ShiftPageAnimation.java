/*
 * Slides two whole pages past each other during a drag or an animated page turn, horizontally or
 * vertically according to scrollMode. While no slide is active it draws only the current page. The
 * animating flag links the methods: startManualScroll sets it, drawPage and initAnimation test it,
 * and stopScroll clears it. scrollTo places the start point on the edge the turn comes from, and
 * initAnimation advances currentX until the distance moved passes a threshold, then stops.
 */
package app.reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.reader.menu2.ReaderUtility;
import reader.core.view.ChapterPosition;
import app.reader.scroll.PageScroller;
import app.reader.scroll.ScrollState;

public class ShiftPageAnimation extends PageScroller {
   public final Paint paint = new Paint();
   public Rect firstSource = new Rect();
   public Rect firstDestination = new Rect();
   public Rect secondSource = new Rect();
   public Rect secondDest = new Rect();
   /**
    * True from startManualScroll until stopScroll; while it is false, drawPage shows one page and
    * any animated state is stopped at once.
    */
   public boolean animating = false;

   public ShiftPageAnimation(PageBitmapCache source) {
      super(source);
   }

   @Override
   public ChapterPosition getPageAt(int x, int y) {
      if (this.scrollMode == null) {
         return ChapterPosition.current;
      } else {
         // Direction is judged on x alone, even in vertical modes: a point left of the start means
         // next, a point right of it means previous.
         return this.startX > x ? ChapterPosition.next : (this.startX < x ? ChapterPosition.previous : ChapterPosition.current);
      }
   }

   @Override
   public void startManualScroll(int x, int y) {
      this.scrollState = ScrollState.ManualScrolling;
      this.currentX = this.startX = x;
      this.currentY = this.startY = y;
      ReaderUtility.notifyNextPage();
      this.animating = true;
   }

   @Override
   public void scrollTo(Integer x, Integer y) {
      if (x == null) {
         // A missing x defaults to three pixels inside the start edge: width-3 when the direction
         // is negative and the start is viewWidth, otherwise 3. For example, width 1080 gives
         // 1077.
         x = this.scrollDirection < 0 ? this.viewWidth - 3 : 3;
      }

      if (y == null) {
         y = 0;
      }

      this.startX = this.scrollDirection < 0 ? this.viewWidth : 0;
      this.startY = 0;
      this.currentX = x;
      this.currentY = y;
   }

   @Override
   public void initAnimation(long now) {
      super.initAnimation(now);
      int threshold;
      if (this.animating) {
         super.initAnimation(now);
         if (this.scrollState.animated) {
            // Moves currentX from animatedScrollingStart in scrollDirection by the progress
            // computed for now.
            this.currentX = this.animatedScrollingStart + this.scrollDirection * this.computeAnimationProgress(now);
            // Forward turns stop after moving more than a full width. Other animated states stop
            // after moving more than the gap between startX and the animation start; for example,
            // startX 1080 and a start of 700 give 380.
            threshold = this.scrollState == ScrollState.AnimatedScrollingForward ? this.viewWidth : Math.abs(this.startX - this.animatedScrollingStart);
            if (Math.abs(this.animatedScrollingStart - this.currentX) > threshold) {
               this.stopScroll();
            }
         }
      } else if (this.scrollState.animated) {
         this.stopScroll();
      }

   }

   @Override
   public void drawPage(Canvas canvas) {
      if (this.animating) {
         Bitmap firstBitmap = this.createAdjacentBitmap();
         Bitmap secondBitmap = this.createPageBitmap();
         if (firstBitmap != null && secondBitmap != null) {
            int dx;
            int dy;
            if (this.scrollMode.horizontal) {
               dx = this.currentX - this.startX;
               // For dx > 0 the adjacent page's right dx columns appear at the left while the
               // current page moves right by dx. Example: width 1080 and dx 200 put adjacent
               // columns 880..1080 onto 0..200 and current columns 0..880 onto 200..1080.
               firstSource.set(dx > 0 ? this.viewWidth - dx : 0, 0, dx > 0 ? this.viewWidth : -dx, this.viewHeight);
               firstDestination.set(dx > 0 ? 0 : this.viewWidth + dx, 0, dx > 0 ? dx : this.viewWidth, this.viewHeight);
               secondSource.set(dx > 0 ? 0 : -dx, 0, dx > 0 ? this.viewWidth - dx : this.viewWidth, this.viewHeight);
               secondDest.set(dx > 0 ? dx : 0, 0, dx > 0 ? this.viewWidth : dx + this.viewWidth, this.viewHeight);
            } else {
               dy = this.currentY - this.startY;
               // Mirrors the horizontal layout on rows, using dy.
               firstSource.set(0, dy > 0 ? this.viewHeight - dy : 0, this.viewWidth, dy > 0 ? this.viewHeight : -dy);
               firstDestination.set(0, dy > 0 ? 0 : this.viewHeight + dy, this.viewWidth, dy > 0 ? dy : this.viewHeight);
               secondSource.set(0, dy > 0 ? 0 : -dy, this.viewWidth, dy > 0 ? this.viewHeight - dy : this.viewHeight);
               secondDest.set(0, dy > 0 ? dy : 0, this.viewWidth, dy > 0 ? this.viewHeight : dy + this.viewHeight);
            }

            canvas.drawBitmap(firstBitmap, firstSource, firstDestination, this.paint);
            canvas.drawBitmap(secondBitmap, secondSource, secondDest, this.paint);
         }
      } else {
         Bitmap singleBitmap = this.createPageBitmap();
         if (singleBitmap != null) {
            canvas.drawBitmap(singleBitmap, 0.0F, 0.0F, this.paint);
         }
      }

   }

   @Override
   public synchronized void stopScroll() {
      // Clearing animating after the superclass stop makes later draws fall back to the single
      // page.
      super.stopScroll();
      this.animating = false;
   }
}
