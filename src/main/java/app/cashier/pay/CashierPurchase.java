/*
 * Starts a cashier purchase by checking the required ids, packing every argument into one JSON
 * body and posting it through HttpClient with the success callback. Bad input and request failure
 * both end in the error callback; the request failure reaches it through ForwardingCallback.
 */
package app.cashier.pay;

import android.text.TextUtils;

import http.HttpClient;

import core.common.sdk.callback.api.ErrorCallback;
import core.common.sdk.callback.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.util.PayApi;

public final class CashierPurchase {

	/**
	 * SINGLE
	 */
	public static final CashierPurchase instance = new CashierPurchase();


	public static void purchase(
			String cashServiceId,
			String desc,
			Float price,
			String appCode,
			String from,
			int opid,
			String ext,
			ResultCallback successCallback,
			ErrorCallback errorCallback) {

		// Both the product id and the description must be non-empty; null or "" reports an error
		// and sends nothing.
		if (TextUtils.isEmpty(cashServiceId)
				|| TextUtils.isEmpty(desc)) {

			if (errorCallback != null) {
				errorCallback.onError();
			}

			return;
		}


		JSONObject object = new JSONObject();
		try {
			object.put("product_id", cashServiceId);
			object.put("desc", desc);
			// A NaN or infinite price makes put throw JSONException, handled below; a null price
			// removes the key instead.
			object.put("price", price);
			object.put("json_format", 1);
			object.put("app_code", appCode);
			object.put("from", from);
			object.put("goods_id", opid);
			object.put("ext", ext);

			object.put("cashservice", "nuomipay");

		} catch (JSONException e) {
			e.printStackTrace();
			if (errorCallback != null) {
				errorCallback.onError();
			}
			return;
		}

		HttpClient.post("polymercashierpurchase",
				PayApi.PURCHASE_URL,
				object,
				PrepayResponse.class,
				successCallback,
				new ForwardingCallback(errorCallback));
	}

}
