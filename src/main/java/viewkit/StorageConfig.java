package viewkit;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the pay popup.
 */
public final class StorageConfig {
    /** Hides the view (GONE); null is skipped. */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Takes the view out of its parent, if it has one. */
    public static void detachView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
