/*
 * Adapts a BooleanListener to the BooleanCallback interface by passing each onResult value
 * unchanged to the wrapped listener.
 */
package callback;

import sdk.base.lib.callback.bridge.BooleanCallback;
import sdk.base.lib.ui.listener.BooleanListener;

public final class BooleanCallbackAdapter implements BooleanCallback {
    public final BooleanListener listener;

    public BooleanCallbackAdapter(BooleanListener listener) {
        this.listener = listener;
    }

    @Override // BooleanCallback
    public void onResult(boolean z) {
        this.listener.onResult(z);
    }
}
