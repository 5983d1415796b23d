/*
 * Click listener that passes the ZLAndroidWidget enclosing its owner to the static k0 on every
 * click; the clicked view is not used.
 */
package app.reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ToggleClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;

    public ToggleClickListener(ZLAndroidWidget.o holder) {
        this.owner = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ZLAndroidWidget.k0(this.owner.this$0);
    }
}
