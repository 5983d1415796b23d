/*
 * Runnable that, when the widget's x is not null, calls its c with true, the widget's P value and
 * a new PageLoadCancelListener bound to this runnable's widget.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class PageLoadRunnable implements Runnable {
    public final ZLAndroidWidget widget;

    public PageLoadRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ZLAndroidWidget.x(this.widget) != null) {
            ZLAndroidWidget.x(this.widget).c(true, ZLAndroidWidget.P(this.widget), new PageLoadCancelListener(this));
        }
    }
}
