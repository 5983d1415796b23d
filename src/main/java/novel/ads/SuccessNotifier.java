/*
 * Runnable posted by PayCallback on success. It calls onSuccess on the wrapped listener, and a
 * null listener is skipped.
 */
package novel.ads;

import app.core.lib.business.api.PayResultListener;

public class SuccessNotifier implements Runnable {
    public final PayCallback holder;

    public SuccessNotifier(PayCallback payCallback) {
        this.holder = payCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayResultListener payResultListener = this.holder.callback;
        if (payResultListener != null) {
            payResultListener.onSuccess();
        }
    }
}
