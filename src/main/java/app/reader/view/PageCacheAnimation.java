/*
 * Draws page transitions from cached page bitmaps. Horizontal modes slide two full pages side by
 * side. Vertical mode scrolls continuously inside the band between a header margin and a footer
 * margin, and carries leftover offset from one drag to the next in offsetPixels. setScrollParams
 * must run first, because it fixes the view size, computes pageSpan and clears the copy cache.
 * Below SDK 26 each bitmap is drawn from a mutable ARGB_8888 copy held by a soft reference. When a
 * drag ends beyond one span, the page source shifts and a page-change listener is told; shorter
 * drags only notify the ad manager.
 */
package app.reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import novel.reader.ReaderApplication;
import app.reader.assets.AndroidLibrary;
import novel.reader.sdk.core.controller.ReaderController;
import appstate.AppHolder;
import app.reader.menu2.ReaderUtility;
import reader.core.view.ChapterPosition;
import app.reader.page.AnimationType;
import app.reader.scroll.ScrollState;
import reader.ad.ReaderAdManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;

public class PageCacheAnimation extends ScrollAnimation {
   public final Paint paint = new Paint();
   public Rect sourceRectA = new Rect();
   public Rect destRectA = new Rect();
   public Rect sourceRectB = new Rect();
   public Rect destRectB = new Rect();
   public long lastDrawTime;
   /**
    * Vertical scroll carried over from earlier drags. startManualScroll's modulo keeps its
    * magnitude below pageSpan, and its sign follows the drag direction.
    */
   public int offsetPixels = 0;
   /**
    * Each margin is the header or footer height plus 15 pixels, and scrolled content is drawn only
    * between the two margins.
    */
   public int topMargin = 0;
   public int bottomMargin = 0;
   /**
    * Height of the scrollable band, viewHeight minus both margins; for example, a 1920 view with
    * margins of 135 and 115 gives 1670.
    */
   public int pageSpan = 0;
   /**
    * Copies are keyed by the lastDrawTime of the latest setScrollParams plus the bitmap's
    * toString, so a bitmap is copied once per scroll setup unless its copy is reclaimed.
    */
   public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

   public PageCacheAnimation(PageBitmapCache source) {
      super(source);
      ReaderApplication settings = (ReaderApplication) AppHolder.app;
      this.topMargin = settings.headerHeight.getValue() + 15;
      this.bottomMargin = settings.footerHeight.getValue() + 15;
   }

   @Override
   public void setScrollParams(AnimationType mode, int width, int height, int depth) {
      this.scrollMode = mode;
      this.viewWidth = width;
      this.viewHeight = height;
      this.viewDepth = depth;
      this.animationStartTime = -1L;
      // Refreshing lastDrawTime changes every later cache key, and clearing the map drops the
      // copies from the previous setup.
      this.lastDrawTime = System.currentTimeMillis();
      this.pageSpan = this.viewHeight - this.topMargin - this.bottomMargin;
      this.bitmapCache.clear();
   }

   @Override
   public void drawPage(Canvas canvas) {
      Bitmap firstBitmap = this.createAdjacentBitmap();
      Bitmap secondBitmap = this.createPageBitmap();
      if (firstBitmap != null && secondBitmap != null) {
         if (Build.VERSION.SDK_INT < 26) {
            firstBitmap = this.copyWithCache(firstBitmap);
            secondBitmap = this.copyWithCache(secondBitmap);
         }

         if (firstBitmap != null && secondBitmap != null) {
            int distance;
            if (this.scrollMode.horizontal) {
               distance = this.currentX - this.startX;
               // For distance > 0 the adjacent page fills the left strip 0..distance; for distance
               // < 0 it fills the right strip. In both cases the current page is shifted by
               // distance. Example: width 1080 and distance -300 draw adjacent columns 780..1080
               // in place and move current columns 300..1080 onto 0..780.
               this.sourceRectA.set(distance > 0 ? 0 : this.viewWidth + distance, 0, distance > 0 ? distance : this.viewWidth, this.viewHeight);
               this.destRectA.set(distance > 0 ? 0 : this.viewWidth + distance, 0, distance > 0 ? distance : this.viewWidth, this.viewHeight);
               this.sourceRectB.set(distance > 0 ? 0 : -distance, 0, distance > 0 ? this.viewWidth - distance : this.viewWidth, this.viewHeight);
               this.destRectB.set(distance > 0 ? distance : 0, 0, distance > 0 ? this.viewWidth : distance + this.viewWidth, this.viewHeight);
               canvas.drawBitmap(firstBitmap, this.sourceRectA, this.destRectA, this.paint);
               canvas.drawBitmap(secondBitmap, this.sourceRectB, this.destRectB, this.paint);
            } else {
               // Adds the carried offsetPixels to the current drag, so a new drag resumes where
               // the previous one left the content.
               distance = this.offsetPixels + this.currentY - this.startY;
               // Within one span, the current page (secondBitmap) is drawn against the adjacent
               // page (firstBitmap).
               if (Math.abs(distance) <= this.pageSpan) {
                  this.drawPagePair(distance, secondBitmap, firstBitmap, canvas);
               } else {
                  // Scrolled past a whole page: draw against the page after the adjacent one
                  Bitmap adjacentBitmap;
                  ChapterPosition position;
                  // The remainder keeps the sign of distance. For example, pageSpan 1670 and
                  // distance -2000 give -330, so the following page is fetched and drawn with an
                  // offset of -330.
                  if (distance % this.pageSpan < 0) {
                     position = ChapterPosition.more_next;
                     adjacentBitmap = this.pageSource == null ? null : this.pageSource.getBitmap(position);
                     if (adjacentBitmap != null) {
                        this.drawPagePair(distance % this.pageSpan, firstBitmap, adjacentBitmap, canvas);
                     } else {
                        // Without a further page, the adjacent page alone fills the band with no
                        // offset, because a dy of 0 makes the other page's rectangle empty.
                        this.drawPagePair(0, firstBitmap, firstBitmap, canvas);
                     }
                  } else {
                     position = ChapterPosition.more_previous;
                     adjacentBitmap = this.pageSource == null ? null : this.pageSource.getBitmap(position);
                     if (adjacentBitmap != null) {
                        this.drawPagePair(distance % this.pageSpan, firstBitmap, adjacentBitmap, canvas);
                     } else {
                        this.drawPagePair(0, firstBitmap, firstBitmap, canvas);
                     }
                  }
               }

            }
         }
      }
   }

   // Draws the scrolled area between the margins, then repaints both margins from the current page
   public final void drawPagePair(int dy, Bitmap currentBitmap, Bitmap otherBitmap, Canvas canvas) {
      int effectiveBottom = this.viewHeight - this.bottomMargin;
      // For dy > 0 the other page's bottom dy rows of the band go to the top of the band and the
      // current page moves down by dy. For dy < 0 the other page's top rows fill the bottom.
      // Example: height 1920, margins 135 and 115, dy 200: other rows 1605..1805 go to 135..335,
      // and current rows 135..1605 go to 335..1805.
      this.sourceRectA.set(0, dy > 0 ? effectiveBottom - dy : this.topMargin, this.viewWidth, dy > 0 ? effectiveBottom : this.topMargin - dy);
      this.destRectA.set(0, dy > 0 ? this.topMargin : effectiveBottom + dy, this.viewWidth, dy > 0 ? this.topMargin + dy : effectiveBottom);
      this.sourceRectB.set(0, dy <= 0 ? this.topMargin - dy : this.topMargin, this.viewWidth, dy > 0 ? effectiveBottom - dy : effectiveBottom);
      this.destRectB.set(0, dy > 0 ? this.topMargin + dy : this.topMargin, this.viewWidth, dy > 0 ? effectiveBottom : effectiveBottom + dy);
      canvas.drawBitmap(otherBitmap, this.sourceRectA, this.destRectA, this.paint);
      canvas.drawBitmap(currentBitmap, this.sourceRectB, this.destRectB, this.paint);
      Rect topStrip = new Rect(0, 0, this.viewWidth, this.topMargin);
      Rect bottomStrip = new Rect(0, this.viewHeight - this.bottomMargin, this.viewWidth, this.viewHeight);
      canvas.drawBitmap(currentBitmap, topStrip, topStrip, this.paint);
      canvas.drawBitmap(currentBitmap, bottomStrip, bottomStrip, this.paint);
   }

   @Override
   public void startManualScroll(int x, int y) {
      // Folds the finished drag into offsetPixels, modulo pageSpan, before resetting the start
      // point, so the content does not jump; pageSpan must be nonzero here. Example: offset 0 and
      // a drag of -2000 with span 1670 leave -330.
      this.offsetPixels = (this.offsetPixels + this.currentY - this.startY) % this.pageSpan;
      this.scrollState = ScrollState.ManualScrolling;
      this.currentX = this.startX = x;
      this.currentY = this.startY = y;
      ReaderUtility.notifyNextPage();
   }

   @Override
   public void onScrollEnd() {
      // A dy beyond one span means a full page has passed; negative dy moves to the next page and
      // positive dy to the previous one.
      int dy = this.offsetPixels + this.currentY - this.startY;
      if (Math.abs(dy) > this.pageSpan) {
         this.pageSource.shiftPages(dy < 0);
         ReaderApplication controller = (ReaderApplication) AppHolder.app;
         AndroidLibrary app = (AndroidLibrary) ZLibrary.Instance();
         // If the library instance or its activity is missing, the method returns before the
         // listener is notified and before stopScroll runs.
         if (app == null) {
            return;
         }

         if (app.getActivity() == null) {
            return;
         }

         if (controller != null && controller.pageChangeListener != null) {
            controller.pageChangeListener.onPageChanged(dy < 0 ? ChapterPosition.next : ChapterPosition.previous);
         }
      } else {
         // Drags that stay within one span only report the stop to the ad manager.
         ReaderAdManager.getInstance().onScrollStopped();
      }

      this.stopScroll();
   }

   @Override
   public ChapterPosition getPageAt(int x, int y) {
      // Only rightToLeft and up are resolved. For up, the carried offset is included, matching
      // drawPage's vertical distance; a null or other mode gives current.
      if (this.scrollMode == null) {
         return ChapterPosition.current;
      } else if (this.scrollMode == AnimationType.rightToLeft) {
         return this.startX > x ? ChapterPosition.next : (this.startX < x ? ChapterPosition.previous : ChapterPosition.current);
      } else if (this.scrollMode == AnimationType.up) {
         int dy = this.offsetPixels + y - this.startY;
         return dy < 0 ? ChapterPosition.next : (dy > 0 ? ChapterPosition.previous : ChapterPosition.current);
      } else {
         return ChapterPosition.current;
      }
   }

   public final Bitmap copyWithCache(Bitmap source) {
      // The same bitmap drawn again within one scroll setup produces the same key and reuses its
      // copy.
      String key = this.lastDrawTime + source.toString();
      SoftReference<Bitmap> cached = this.bitmapCache.get(key);
      // A missing entry or a reclaimed soft reference leads to a fresh mutable copy, which is
      // stored before it is returned.
      if (cached == null || cached.get() == null) {
         Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, true);
         SoftReference<Bitmap> softRef = new SoftReference(copy);
         this.bitmapCache.put(key, softRef);
         return copy;
      } else {
         return cached.get();
      }
   }
}
