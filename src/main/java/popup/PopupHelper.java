package popup;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

/**
 * Shows the shelf's toast view in a popup at the bottom of an anchor view; one popup at a time.
 */
public final class PopupHelper {
    public static PopupWindow popup;

    /** Takes down the popup shown before. */
    public static void prepare() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }

    public static void show(View content, View anchor, int bottomMargin) {
        ViewParent parent = content.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(content);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomMargin);
        PopupState.showing = true;
    }
}
