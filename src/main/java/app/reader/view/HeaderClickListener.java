/*
 * Click listener that forwards every click to h0 on the ZLAndroidWidget enclosing its owner; the
 * clicked view is not passed on.
 */
package app.reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class HeaderClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;

    public HeaderClickListener(ZLAndroidWidget.o holder) {
        this.owner = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.this$0.h0();
    }
}
