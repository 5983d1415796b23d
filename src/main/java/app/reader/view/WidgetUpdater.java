/*
 * Runnable that carries a widget and a page state and forwards the state to the widget when run.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.scroll.BitmapState;

public class WidgetUpdater implements Runnable {
    public final ZLAndroidWidget widget;
    public final BitmapState pageState;

    public WidgetUpdater(ZLAndroidWidget widget, BitmapState pageState) {
        this.widget = widget;
        this.pageState = pageState;
    }

    public void run() {
        // Nothing is forwarded when the static x lookup returns null for this widget.
        if (ZLAndroidWidget.x(widget) != null) {
            ZLAndroidWidget.x(widget).b(ZLAndroidWidget.P(widget), pageState);
        }
    }
}
