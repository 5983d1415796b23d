/*
 * Click listener that wraps another listener: each click calls R on the owner's val$b and then
 * passes the click on. Unlike PaidClickListener, it calls R whatever the pay status is. With no
 * wrapped listener, a click does nothing, and R is not called either.
 */
package app.reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class TrackedClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;
    public final View.OnClickListener listener;

    public TrackedClickListener(ZLAndroidWidget.o holder, View.OnClickListener clickListener) {
        this.owner = holder;
        this.listener = clickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        View.OnClickListener onClickListener = this.listener;
        if (onClickListener != null) {
            this.owner.val$b.R();
            onClickListener.onClick(v);
        }
    }
}
