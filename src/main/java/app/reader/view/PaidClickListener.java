/*
 * Click listener that wraps another listener. When the pay status is STATUS_NOT_PAY, it first
 * calls R on the owner's val$b and then passes the click on. With no wrapped listener, a click
 * does nothing and R is not called.
 */
package app.reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.sdk.PayStatus;

public class PaidClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;
    public final View.OnClickListener listener;
    public final PayStatus payState;

    public PaidClickListener(ZLAndroidWidget.o holder, View.OnClickListener clickListener, PayStatus state) {
        this.owner = holder;
        this.listener = clickListener;
        this.payState = state;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        View.OnClickListener onClickListener = this.listener;
        if (onClickListener != null) {
            if (this.payState == PayStatus.STATUS_NOT_PAY) {
                this.owner.val$b.R();
            }
            onClickListener.onClick(v);
        }
    }
}
