/*
 * Frame layout that clips its children's drawing to its bounds with only the top two corners
 * rounded, redrawing whenever the radius changes.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose top corners are rounded by the given radius (its content is clipped to them). */
public class RoundAngleFrameLayout extends FrameLayout {
    public float topRadius;
    private final Path clip = new Path();

    public RoundAngleFrameLayout(Context context) {
        super(context);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopRadius(float radius) {
        topRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero or negative radius draws the children unclipped and skips the path work.
        if (topRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        clip.reset();
        // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the first four values round the corners. The path is rebuilt on each draw to
        // follow the current size.
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{topRadius, topRadius, topRadius, topRadius, 0, 0, 0, 0}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
