/*
 * Runnable that performs up to three independent steps, each skipped when its target is null. It
 * sets speechMenuEnabled on the widget's e, calls e on the widget's x, and calls qa on the
 * FBReader taken from the AndroidLibrary instance.
 */
package app.reader.view;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.assets.AndroidLibrary;

public class WidgetResetRunnable implements Runnable {
    public final ZLAndroidWidget widget;

    public WidgetResetRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ZLAndroidWidget.e(this.widget) != null) {
            ZLAndroidWidget.e(this.widget).speechMenuEnabled = true;
        }
        if (ZLAndroidWidget.x(this.widget) != null) {
            ZLAndroidWidget.x(this.widget).e();
        }
        AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
        if (library != null) {
            FBReader reader = library.getFBReader();
            if (reader != null) {
                reader.qa();
            }
        }
    }
}
