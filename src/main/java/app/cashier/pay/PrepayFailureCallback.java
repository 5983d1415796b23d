/*
 * Bridges an ErrorCallback to a ResultCallback: onError hands an empty string to the wrapped
 * callback, without logging.
 */
package app.cashier.pay;

import core.common.sdk.callback.api.ErrorCallback;
import core.common.sdk.callback.api.ResultCallback;

public final class PrepayFailureCallback implements ErrorCallback {

	public final ResultCallback failureCallback;


	@Override
	public void onError() {
		failureCallback.onResult("");
	}

	public PrepayFailureCallback(ResultCallback failureCallback) {
		this.failureCallback = failureCallback;
	}
}
