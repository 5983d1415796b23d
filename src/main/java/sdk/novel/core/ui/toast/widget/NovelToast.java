package sdk.novel.core.ui.toast.widget;

import android.content.Context;
import android.view.View;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import view.ToastViewHolder;

/**
 * The shelf's toast: a plain toast (makeText), or the shared toast view shown in a popup.
 */
public final class NovelToast {
    public final View toastView;

    public NovelToast(Context context) {
        toastView = ToastViewHolder.getInstance().messageView;
    }

    public static ToastBuilder makeText(Context context, CharSequence text) {
        return ToastBuilder.makeText(context, text);
    }
}
