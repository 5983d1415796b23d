package view;

import android.view.View;
import android.widget.TextView;

/**
 * The views of the shelf's toast: the root it is shown over and its message text, set by the
 * screen that shows the shelf.
 */
public final class ToastViewHolder {
    private static final ToastViewHolder INSTANCE = new ToastViewHolder();

    public View rootView;
    public TextView messageView;

    public static ToastViewHolder getInstance() {
        return INSTANCE;
    }
}
