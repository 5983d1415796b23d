/*
 * Draws one frame of a slide transition between the current and next page bitmaps, offset by how
 * far the touch has moved from its start point. The three rectangles and the paint are created
 * once and refilled on every drawPage call, so no rectangles are allocated per frame. Nothing is
 * drawn until both bitmaps exist.
 */
package app.reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 页面滑动动画
 */
public class SlidePageDrawer extends ScrollAnimation {

    public final Paint paint;
    public Rect bitmapRect;
    public Rect secondSrcRect;
    public Rect destRect;

    public SlidePageDrawer(PageBitmapCache bitmapCache) {
        super(bitmapCache);
        this.paint = new Paint();
        this.bitmapRect = new Rect();
        this.secondSrcRect = new Rect();
        this.destRect = new Rect();
    }

    @Override
    public void drawPage(Canvas canvas) {
        Bitmap currentBitmap = getCurrentBitmap();
        Bitmap nextBitmap = getNextBitmap();
        if (currentBitmap == null || nextBitmap == null) {
            return;
        }

        // A null scrollMode counts as horizontal. With width 1080 and diffX 300, the current page
        // keeps its strip from 0 to 300, and the next page's 0 to 780 is drawn at 300 to 1080.
        // With diffX -300, the current page keeps 780 to 1080, and the next page's 300 to 1080 is
        // drawn at 0 to 780.
        if (scrollMode == null || scrollMode.horizontal) {
            int diffX = this.currentX - this.startX;
            Rect rect = this.bitmapRect;
            rect.set(diffX > 0 ? 0 : this.viewWidth + diffX, 0, diffX > 0 ? diffX : this.viewWidth, this.viewHeight);

            Rect rect2 = this.secondSrcRect;
            int width = this.viewWidth;
            rect2.set(diffX > 0 ? 0 : -diffX, 0, diffX > 0 ? width - diffX : width, this.viewHeight);

            this.destRect.set(diffX > 0 ? diffX : 0, 0, diffX > 0 ? this.viewWidth : diffX + this.viewWidth, this.viewHeight);
        } else {
            // The same split is applied along the vertical axis, using diffY and viewHeight.
            int diffY = this.currentY - this.startY;
            Rect rect = this.bitmapRect;
            rect.set(0, diffY > 0 ? 0 : this.viewHeight + diffY, this.viewWidth, diffY > 0 ? diffY : this.viewHeight);

            Rect rect2 = this.secondSrcRect;
            int height = this.viewHeight;
            rect2.set(0, diffY > 0 ? 0 : -diffY, this.viewWidth, diffY > 0 ? height - diffY : height);

            this.destRect.set(0, diffY > 0 ? diffY : 0, this.viewWidth, diffY > 0 ? this.viewHeight : diffY + this.viewHeight);
        }
        canvas.drawBitmap(currentBitmap, this.bitmapRect, this.bitmapRect, this.paint);
        canvas.drawBitmap(nextBitmap, this.secondSrcRect, this.destRect, this.paint);
    }
}
