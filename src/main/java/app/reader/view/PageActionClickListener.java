/*
 * Click listener that forwards every click to g0 on the ZLAndroidWidget enclosing its owner; the
 * clicked view is not used.
 */
package app.reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class PageActionClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;

    public PageActionClickListener(ZLAndroidWidget.o holder) {
        this.owner = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.this$0.g0();
    }
}
