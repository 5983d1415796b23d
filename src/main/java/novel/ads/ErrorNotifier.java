/*
 * Runnable that PayCallback posts to deliver a purchase error code to the listener it wraps;
 * nothing is delivered when that listener is null.
 */
package novel.ads;

import app.core.lib.business.api.PayResultListener;

public class ErrorNotifier implements Runnable {
    public final PayCallback callback;
    public final int errorCode;

    public ErrorNotifier(PayCallback payCallback, int i) {
        this.callback = payCallback;
        this.errorCode = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayResultListener payResultListener = this.callback.callback;
        if (payResultListener != null) {
            payResultListener.onError(this.errorCode);
        }
    }
}
