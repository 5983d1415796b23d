/*
 * Runnable posted by UiCallbackAdapter on success. It reaches the original listener through the
 * holder's PayCallback and calls onSuccess when that listener exists.
 */
package novel.ads;

import app.core.lib.business.api.PayResultListener;

public class OuterSuccessNotifier implements Runnable {
    public final UiCallbackAdapter holder;

    public OuterSuccessNotifier(UiCallbackAdapter uiCallbackAdapter) {
        this.holder = uiCallbackAdapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayResultListener payResultListener = this.holder.holder.callback.callback;
        if (payResultListener != null) {
            payResultListener.onSuccess();
        }
    }
}
