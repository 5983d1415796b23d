/*
 * Click listener that calls the owner's cancel listener if one is set, after dropping the owner
 * handler's queued message 1. With no listener, the click does nothing.
 */
package app.reader.menu3;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final CancelableLoadingView owner;

    public CancelClickListener(CancelableLoadingView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.cancelListener != null) {
            owner.handler.removeMessages(1);
            owner.cancelListener.onCancel();
        }
    }
}
