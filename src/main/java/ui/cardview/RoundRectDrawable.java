/*
 * Paints a card's background as one rounded rectangle: the constructor picks the paint's colour,
 * onBoundsChange refits the rectangle through updatePaint, and draw fills it. Alpha and colour
 * filter go straight to the paint.
 */
package ui.cardview;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's background: a rectangle with rounded corners in the card's colour. */
public class RoundRectDrawable extends Drawable {
    public final ColorStateList backgroundColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float radius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public RoundRectDrawable(ColorStateList backgroundColor, float radius) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        // The colour is chosen once, for the state the drawable has while being built, falling
        // back to the list's default colour.
        paint.setColor(backgroundColor.getColorForState(getState(), backgroundColor.getDefaultColor()));
    }

    /** Fits the rounded rectangle to the given bounds, or to the current ones when null. */
    public void updatePaint(Rect bounds) {
        rect.set(bounds != null ? bounds : getBounds());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Without this the rectangle keeps its empty start size and draw paints nothing.
        updatePaint(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // The same radius serves both corner axes, so corners are circular arcs.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because anti-aliased corners and setAlpha leave pixels partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
