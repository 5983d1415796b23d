/*
 * Listener used when flushPending repeats a deferred purchase. It posts both outcomes as runnables
 * that reach the original listener through the stored holder, so no error here reopens the pay
 * page.
 */
package novel.ads;

import app.core.lib.business.api.PayResultListener;

import app.novel.shelf.StatsLogger;

public class UiCallbackAdapter implements PayResultListener {
    public final CallbackHolder holder;

    public UiCallbackAdapter(CallbackHolder callbackHolder) {
        this.holder = callbackHolder;
    }

    @Override // app.core.lib.business.api.PayResultListener
    public void onError(int i) {
        StatsLogger.post(new OuterErrorNotifier(this, i));
    }

    @Override // app.core.lib.business.api.PayResultListener
    public void onSuccess() {
        StatsLogger.post(new OuterSuccessNotifier(this));
    }
}
