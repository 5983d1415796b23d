/*
 * Turns any result into a failure: onResult ignores its argument and calls the wrapped
 * ErrorCallback, if present; CashierPurchase uses it for request failures.
 */
package app.cashier.pay;

import core.common.sdk.callback.api.ErrorCallback;
import core.common.sdk.callback.api.ResultCallback;

public final class ForwardingCallback implements ResultCallback {

	public final ErrorCallback next;

	@Override
	public void onResult(Object object) {
		if (next != null) {
			next.onError();
		}
	}

	public ForwardingCallback(ErrorCallback errorCallback) {
		this.next = errorCallback;
	}

}
