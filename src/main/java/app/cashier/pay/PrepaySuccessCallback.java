/*
 * Same flow as PrepayCallback: a loginState of 0 reports "user no login" to the failure callback,
 * and any other value passes the order, source tag and both callbacks to
 * NovelUtils.startAuthRequest.
 */
package app.cashier.pay;

import app.novel.ui.Logger;

import app.novel.util.NovelUtils;

import core.common.sdk.callback.api.ResultCallback;

public final class PrepaySuccessCallback implements ResultCallback {

	public final ResultCallback onSuccess;
	public final ResultCallback onFailure;
	public final String sourceTag;

	@Override
	public void onResult(Object object) {
		// Requires a non-null PrepayResponse; anything else fails at the cast or the field read.
		PrepayResponse response = (PrepayResponse) object;
		if (response.loginState == 0) {
			Logger.log("NovelWalletManagerWrapper", "prepay: user is no login");
			onFailure.onResult("user no login");
			return;
		}
		Logger.log("NovelWalletManagerWrapper", "prePay onSuccess");
		NovelUtils.startAuthRequest(response.order, sourceTag, onSuccess, onFailure);
	}

	/**
	 * Takes the failure callback first and the success callback last, unlike the field order.
	 */
	public PrepaySuccessCallback(ResultCallback onFailure, String sourceTag, ResultCallback onSuccess) {
		this.onFailure = onFailure;
		this.sourceTag = sourceTag;
		this.onSuccess = onSuccess;
	}


}
