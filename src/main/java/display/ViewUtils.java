package display;

import android.content.res.Resources;

/** Sizes of the SDK's views, which follow the user's font size. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A dimension in pixels scaled by the system's font scale. */
    public static float scaleDimension(float px) {
        return px * Resources.getSystem().getConfiguration().fontScale;
    }
}
