/*
 * Implements ResultCallback as an error bridge: onResult casts the result to Integer and then
 * calls onError whatever the value; the CashierPurchase argument is not kept.
 */
package app.cashier.pay;

import core.common.sdk.callback.api.ErrorCallback;
import core.common.sdk.callback.api.ResultCallback;

public class CashierResultCallback implements ResultCallback {

    public final ErrorCallback callback;

    @Override
    public void onResult(Object obj) {

        Integer result = (Integer) obj;
        if (callback != null) {
            callback.onError();
        }
    }

    public CashierResultCallback(CashierPurchase cashierPurchase, ErrorCallback callback) {
        this.callback = callback;
    }

}
