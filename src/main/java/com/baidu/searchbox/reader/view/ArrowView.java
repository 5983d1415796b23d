/*
 * Draws a filled triangle spanning the view's full width and height, apex at the top centre when
 * the view's id is bubble_arrow_up, otherwise at the bottom centre; the fill colour can be changed
 * at any time.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.novelaarmerge.R;

/** The small triangle of a bubble tip, pointing up (id bubble_arrow_up) or down, in the bubble's colour. */
public class ArrowView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0xcc000000 is black at alpha 0xcc (204 of 255).
        paint.setColor(0xcc000000);
    }

    public void setArrowViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Cleared each draw so points from the previous frame or size don't pile up.
        path.reset();
        if (getId() == R.id.bubble_arrow_up) {
            // Example with w=20, h=10: (0,10) to (10,0) to (20,10), apex up.
            path.moveTo(0, h);
            path.lineTo(w / 2f, 0);
            path.lineTo(w, h);
        } else {
            path.moveTo(0, 0);
            path.lineTo(w / 2f, h);
            path.lineTo(w, 0);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
