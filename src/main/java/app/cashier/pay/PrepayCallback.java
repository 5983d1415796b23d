/*
 * Handles a PrepayResponse: a loginState of 0 fails at once with "user no login", and any other
 * value hands the order and source tag to NovelUtils.startAuthRequest together with both
 * callbacks.
 */
package app.cashier.pay;

import app.novel.ui.Logger;

import app.novel.util.NovelUtils;

import core.common.sdk.callback.api.ResultCallback;

public final class PrepayCallback implements ResultCallback {

	public final ResultCallback onSuccess;
	public final ResultCallback onFailure;
	public final String sourceTag;

	@Override
	public void onResult(Object object) {
		// The result must be a non-null PrepayResponse, or the cast or the field read throws.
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
	 * Argument order differs from the fields: failure callback first, success callback last.
	 */
	public PrepayCallback(ResultCallback onFailure, String sourceTag, ResultCallback onSuccess) {
		this.onFailure = onFailure;
		this.sourceTag = sourceTag;
		this.onSuccess = onSuccess;
	}


}
