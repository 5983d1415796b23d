/*
 * Static helpers that turn a parsed scheme request into a launched Intent. resolveStay takes the
 * stay flag from the request source and its params. launchIntent starts the intent directly, for a
 * result, or wrapped in a home-action intent when stay is "1". The put methods move params into
 * intent extras, removing the style and next entries from the map as they go, and openSeniorScheme
 * instead dispatches a "senior" URI from the params.
 */
package scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.novel.util.NovelUtils;

import config.AppConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import x7.ActivityLauncher;

public abstract class SchemeUtils {
    public static final boolean DEBUG = AppConfig.debug;

    /**
     * Returns "0" for a null request or one whose source is "inside". For other sources it removes
     * "stay" from params and returns its value, which is null when absent; e.g. source "outside"
     * with stay=1 returns "1" and params lose the key.
     */
    public static String resolveStay(RequestData requestData, HashMap<String, String> params) {
        String stay = "0";
        if (requestData == null) {
            return stay;
        }

        if (!TextUtils.equals(requestData.source, "inside")) {
            return params.remove("stay");
        }
        return stay;
    }

    public static void launchIntent(Context context, String stay, Intent intent) {
        try {
            // With stay "1", the original intent is stored as an intent URI in a JSON command with
            // mode "0". A new intent with the home action, limited to this app's package, carries
            // that command as targetCommand.
            if (TextUtils.equals(stay, "1")) {
                JSONObject object = new JSONObject();
                try {
                    object.put("mode", "0");
                    if (intent != null) {
                        object.put("intent", intent.toUri(Intent.URI_INTENT_SCHEME));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent = new Intent("com.baidu.searchbox.action.HOME");
                intent.setPackage(AppConfig.getAppContext().getPackageName());
                intent.putExtra("targetCommand", object.toString());
            } else if (intent.hasExtra("anotherCallBack")) {
                Activity activity = (Activity) context;
                ActivityLauncher.startForResult(activity, intent, 1, false, false);
                return;
            }
            ActivityLauncher.start(context, intent, false);
        } catch (Exception e) {
            if (SchemeUtils.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public static boolean openSeniorScheme(Context context, RequestData requestData) {
        if (requestData != null && requestData.params != null) {
            String str = requestData.params.get("senior");
            if (!TextUtils.isEmpty(str)) {
                Uri parse = Uri.parse(str);
                if (context == null) {
                    // Falls back to the application context when none is given.
                    context = AppConfig.getAppContext();
                }
                return NovelUtils.dispatchUri(context, parse, requestData.source, null);
            }
        }
        return false;
    }

    /**
     * Removes "style" from params and, if it holds a JSON object, copies each of its keys into the
     * intent as a string extra; e.g. {"a":1} adds extra a="1". The key is removed even when its
     * JSON is bad, which is logged and adds nothing.
     */
    public static void putStyleExtras(HashMap<String, String> params, Intent intent) {
        if (params != null && intent != null) {
            String remove = params.remove("style");
            if (!TextUtils.isEmpty(remove)) {
                try {
                    JSONObject object = new JSONObject(remove);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        intent.putExtra(next, object.optString(next));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void putNextExtra(Map<String, String> map, Intent intent) {
        if (map != null && intent != null) {
            String remove = map.remove("next");
            if (!TextUtils.isEmpty(remove)) {
                // Stored under the key "nextscheme", not "next".
                intent.putExtra("nextscheme", remove);
            }
        }
    }

    /**
     * Copies the entries still in the map as string extras, so calling putStyleExtras and
     * putNextExtra before it keeps style and next from being copied as raw strings.
     */
    public static void putAllExtras(Map<String, String> map, Intent intent) {
        if (map != null && intent != null) {
            for (String str : map.keySet()) {
                intent.putExtra(str, map.get(str));
            }
        }
    }
}
