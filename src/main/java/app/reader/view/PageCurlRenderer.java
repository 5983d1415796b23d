/*
 * Draws a scroll transition where the next page is revealed from the top down over the current
 * page, split at a horizontal seam given by the static scrollOffset. For each frame, both bitmaps
 * come from the page cache: a fully rendered one is preferred, with any loaded one as the
 * fallback. When an ad page is involved, the ad manager's cached bitmap is used instead. While
 * AutoScroll is running, each frame moves the seam down by AutoScroll.computeStep and draws a
 * shadow under it.
 */
package app.reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import appstate.AppHolder;
import app.reader.assets.AndroidLibrary;
import novel.reader.ReaderApplication;
import reader.core.view.ChapterPosition;
import app.reader.page.AnimationType;
import reader.ad.ReaderAdManager;

// FLOW: 스크롤 오프셋을 기준으로 다음 페이지(위)와 현재 페이지(아래)를 합성해 출력하는 애니메이션.
public class PageCurlRenderer extends ScrollAnimation {
    /**
     * This field is static, so every instance and setScrollOffset share one seam position.
     */
    public static int scrollOffset = 0;
    public final Paint paint = new Paint();
    public Rect topSrc = new Rect();
    public Rect topDst = new Rect();
    public Rect bottomSrc = new Rect();
    public Rect bottomDst = new Rect();
    public int titleBarHeight = 0;
    public int footerHeight = 0;
    public boolean shadowShown = false;

    @Override
    public void setup(AnimationType direction, int width, int height, int duration) {
        this.direction = direction;
        this.width = width;
        this.height = height;
        this.duration = duration;
        startTime = -1L;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        Bitmap nextBitmap = null;
        PageBitmapCache cache = bitmapCache;
        Bitmap currentBitmap = null;
        if (cache != null) {
            if (!ReaderAdManager.getInstance().isNextPageAd()) {
                ChapterPosition pos = ChapterPosition.next;
                nextBitmap = cache.getBitmap(pos);
                if (nextBitmap == null) {
                    nextBitmap = cache.getLoadedBitmap(pos);
                }
            } else {
                nextBitmap = ReaderAdManager.getInstance().getCachedBitmap();
            }
        }
        if (bitmapCache != null) {
            if (!ReaderAdManager.getInstance().isAdPagePending() && !ReaderAdManager.getInstance().isCurrentPageAd()) {
                ChapterPosition pos = ChapterPosition.current;
                currentBitmap = bitmapCache.getBitmap(pos);
                if (currentBitmap == null) {
                    currentBitmap = bitmapCache.getLoadedBitmap(pos);
                }
            } else if (ReaderAdManager.getInstance().isCurrentPageAd() || (AutoScroll.scrolling && ReaderAdManager.getInstance().isAdPagePending())) {
                currentBitmap = ReaderAdManager.getInstance().getCachedBitmap();
            }
        }


        if (nextBitmap != null && currentBitmap != null) {
            if (canvas != null && bottomSrc != null && bottomDst != null && topSrc != null && topDst != null) {
                // Without auto-scroll, the whole current page is drawn, since offset 0 leaves the
                // top band empty. The seam is then reset to the footer height.
                if (!AutoScroll.scrolling) {
                    drawPages(currentBitmap, nextBitmap, canvas, 0);
                    scrollOffset = AutoScroll.getFooterHeight();
                    shadowShown = true;
                    return;
                }

                // The seam is clamped to the page height. For example, height 1920, offset 1900
                // and step 40 give 1940, which is stored as 1920.
                scrollOffset += AutoScroll.computeStep(scrollOffset);
                if (scrollOffset > height) {
                    scrollOffset = height;
                    shadowShown = true;
                }

                int offset = scrollOffset;
                drawPages(currentBitmap, nextBitmap, canvas, offset);
                drawShadow(canvas, offset);
                return;
            }
            // A null canvas or rectangle skips the frame without stopping auto-scroll.
            return;
        }

        // FLOW: 그릴 비트맵이 없으면 자동 스크롤을 멈춘다.
        AutoScroll.stop();
    }

    @Override
    public Bitmap getCurrentBitmap() {
        PageBitmapCache cache = bitmapCache;
        if (cache == null) {
            return null;
        }

        // This follows the same ad rule as drawFrame, so an ad pending outside auto-scroll yields
        // null.
        if (ReaderAdManager.getInstance().isAdPagePending() || ReaderAdManager.getInstance().isCurrentPageAd()) {
            if (ReaderAdManager.getInstance().isCurrentPageAd() || (AutoScroll.scrolling && ReaderAdManager.getInstance().isAdPagePending())) {
                return ReaderAdManager.getInstance().getCachedBitmap();
            }
            return null;
        }

        ChapterPosition pos = ChapterPosition.current;
        Bitmap bitmap = cache.getBitmap(pos);
        return bitmap != null ? bitmap : cache.getLoadedBitmap(pos);
    }

    @Override
    public Bitmap getNextBitmap() {
        PageBitmapCache cache = bitmapCache;
        if (cache == null) {
            return null;
        }

        if (!ReaderAdManager.getInstance().isNextPageAd()) {
            ChapterPosition next = ChapterPosition.next;
            Bitmap bitmap = cache.getBitmap(next);
            return bitmap != null ? bitmap : cache.getLoadedBitmap(next);
        }

        return ReaderAdManager.getInstance().getCachedBitmap();
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public PageCurlRenderer(PageBitmapCache cache) {
        super(cache);
        ReaderApplication config = (ReaderApplication) AppHolder.app;
        // Both heights add 15 to the configured option values.
        titleBarHeight = config.titleBarHeightOption.getValue() + 15;
        footerHeight = config.footerHeightOption.getValue() + 15;
    }

    // FLOW: 오프셋 위쪽은 다음 페이지, 아래쪽은 현재 페이지로 그린다.
    public void drawPages(Bitmap currentBitmap, Bitmap nextBitmap, Canvas canvas, int offset) {
        // With width 1080, height 1920 and offset 600, rows 0 to 600 come from the next page and
        // rows 600 to 1920 from the current page. Each band is copied to the same place on the
        // canvas.
        bottomSrc.set(0, offset, width, height);
        bottomDst.set(0, offset, width, height);
        topSrc.set(0, 0, width, offset);
        topDst.set(0, 0, width, offset);
        canvas.drawBitmap(nextBitmap, topSrc, topDst, paint);
        canvas.drawBitmap(currentBitmap, bottomSrc, bottomDst, paint);
    }

    public void drawShadow(Canvas canvas, int offset) {
        // The 5-pixel shadow strip sits just below the seam. It is drawn only for 0 < offset <=
        // height, so nothing is drawn at offset 0.
        if (canvas != null && offset <= height && offset > 0) {
            AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
            if (library == null) {
                return;
            }
            Drawable shadow = library.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
            if (shadow != null) {
                shadow.setBounds(0, offset, width, offset + 5);
                shadow.draw(canvas);
            }
        }
    }
}
