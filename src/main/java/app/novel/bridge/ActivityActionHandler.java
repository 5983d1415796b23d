/*
 * Module service whose handle method, given an activity, a JSON route and a prepay request, takes
 * no action.
 */
package app.novel.bridge;

import android.app.Activity;

import org.json.JSONObject;

import app.cashier.pay.PrepayRequest;

import novel.sdk.core.ModuleService;

public class ActivityActionHandler implements ModuleService {
    public void handle(Activity act, JSONObject route, PrepayRequest ui) {
    }
}
