package app.util;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * The point a fraction t of the way along a step: from + (to - start) * t. BezierInterpolator
     * calls it as lerp(y2, y1, t, y1), which is y1 + (y2 - y1) * t.
     */
    public static float lerp(float to, float start, float t, float from) {
        return from + (to - start) * t;
    }
}
