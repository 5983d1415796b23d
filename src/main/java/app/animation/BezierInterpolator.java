/*
 * Maps an animation fraction through a cubic bezier curve running from (0,0) to (1,1), with the
 * two given control points. The constructor samples the curve once into parallel x and y tables,
 * at even steps along its length. getInterpolation then binary-searches the x table for the input
 * and blends the y values of the two samples that bracket it.
 */
package app.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

import app.util.CommonUtils;

/**
 * A general {@link Interpolator} implementation based on bezier path.
 */
public class BezierInterpolator implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    public BezierInterpolator(float cx1, float cy1, float cx2, float cy2) {
        Path mPath = new Path();

        mPath.moveTo(0.0F, 0.0F);
        mPath.cubicTo(cx1, cy1, cx2, cy2, 1.0F, 1.0F);

        PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        final float length = mPathMeasure.getLength();

        // Samples lie about 0.002 apart along the curve; for a length of 1.5, n = 751, and i = 750
        // lands exactly on the end point.
        int n = (int) (length / 0.002F) + 1;
        xValues = new float[n];
        yValues = new float[n];
        float[] point = new float[2];
        for (int i = 0; i < n; i++) {
            mPathMeasure.getPosTan((float) i * length / (float) (n - 1), point, null);
            xValues[i] = point[0];
            yValues[i] = point[1];
        }
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0) {
            return 0;
        } else if (input >= 1f) {
            return 1f;
        }

        //binary search.
        int minIndex = 0;
        int maxIndex = xValues.length - 1;
        // The loop stops when the indices are adjacent; the search relies on x growing along the
        // curve.
        while (maxIndex - minIndex > 1) {
            int index = (minIndex + maxIndex) / 2;
            if (input < xValues[index]) {
                maxIndex = index;
            } else {
                minIndex = index;
            }
        }

        //linear interpolation.
        float x1 = xValues[minIndex];
        float x2 = xValues[maxIndex];
        float xRange = x2 - x1;
        // Two samples with equal x would make t divide by zero.
        if (xRange == 0) {
            return yValues[minIndex];
        }
        float t = (input - x1) / xRange;

        float y1 = yValues[minIndex];
        float y2 = yValues[maxIndex];
        return CommonUtils.lerp(y2, y1, t, y1);
    }
}
