/*
 * Bridges an ErrorCallback to a ResultCallback: onError logs the prepay error, then calls the
 * wrapped callback with an empty string as the result.
 */
package app.cashier.pay;

import app.novel.ui.Logger;

import core.common.sdk.callback.api.ErrorCallback;
import core.common.sdk.callback.api.ResultCallback;

public final class PrepayErrorCallback implements ErrorCallback {

	public final ResultCallback errorCallback;

	@Override
	public void onError() {
		Logger.log("NovelWalletManagerWrapper", "prePay onError");
		errorCallback.onResult("");
	}

	public PrepayErrorCallback(ResultCallback errorCallback) {
		this.errorCallback = errorCallback;
	}

}
