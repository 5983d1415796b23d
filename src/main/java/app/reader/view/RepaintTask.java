/*
 * Runnable that calls redraw() on the object returned by ZLAndroidWidget.b0 for its widget, and
 * does nothing when that call returns null.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

// FLOW: 위젯의 렌더러가 있으면 다시 그리도록 요청하는 Runnable.
public class RepaintTask implements Runnable {
    public final ZLAndroidWidget widget;

    @Override
    public void run() {
        if (ZLAndroidWidget.b0(this.widget) != null) {
            ZLAndroidWidget.b0(this.widget).redraw();
        }
    }

    public RepaintTask(ZLAndroidWidget widget2) {
        this.widget = widget2;
    }
}
