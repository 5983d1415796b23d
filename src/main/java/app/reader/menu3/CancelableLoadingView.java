package app.reader.menu3;

import android.view.View;

import novel.reader.sdk.core.controller.CancelCallback;

/** A loading view with a cancel button (CancelClickListener) that also cancels itself after its timeout. */
public class CancelableLoadingView extends CancelableHost {
    public final View view;
    public CancelCallback cancelListener;

    public CancelableLoadingView(View view, View cancelButton) {
        this.view = view;
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public void show(CancelCallback listener, long timeoutMillis) {
        this.cancelListener = listener;
        view.setVisibility(View.VISIBLE);
        start(listener, timeoutMillis);
    }

    public void hide() {
        stop();
        view.setVisibility(View.GONE);
    }

    /** The widget's names (PageLoadRunnable, WidgetResetRunnable, WidgetUpdater): c shows or hides, e hides, b follows a page's bitmap state. */
    public void c(boolean visible, long timeoutMillis, CancelCallback listener) {
        if (visible) show(listener, timeoutMillis); else hide();
    }

    public void e() {
        hide();
    }

    public void b(long timeoutMillis, app.reader.scroll.BitmapState state) {
        if (state == app.reader.scroll.BitmapState.ready) hide(); else show(cancelListener, timeoutMillis);
    }
}
