/*
 * Runnable posted by UiCallbackAdapter for a repeated purchase. It follows adapter, holder and
 * PayCallback back to the original listener and passes it the error code, skipping a null
 * listener.
 */
package novel.ads;

import app.core.lib.business.api.PayResultListener;

public class OuterErrorNotifier implements Runnable {
    public final int errorCode;
    public final UiCallbackAdapter holder;

    public OuterErrorNotifier(UiCallbackAdapter uiCallbackAdapter, int i) {
        this.holder = uiCallbackAdapter;
        this.errorCode = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayResultListener payResultListener = this.holder.holder.callback.callback;
        if (payResultListener != null) {
            payResultListener.onError(this.errorCode);
        }
    }
}
