/*
 * Static helpers for the novel reader module: MD5 hex hashing, drawable tinting, payment and auth
 * requests, scheme dispatch, host URLs, calendar math, network checks, reflective translucency
 * switches and guarded activity launches. The URI openers all end in dispatchUri, which
 * substitutes the application context for a null one, and launchActivity and startIntentSafely
 * both go through startActivitySafely with different flag choices. Shared state lives in static
 * fields: loginManager is created on the first auth request and reused, instance holds the
 * NovelManager made lazily by getInstance, and screenTimeoutEnabled is a volatile switch read by
 * isScreenTimeoutEnabled.
 */
package app.novel.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.novelaarmerge.R;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.novel.ui.Logger;
import app.novel.bridge.ActivityActionHandler;
import app.cashier.pay.CashierResultCallback;
import app.cashier.pay.PrepayCallback;
import app.cashier.pay.PrepayErrorCallback;
import app.cashier.pay.PrepayOrder;
import app.cashier.pay.PrepayRequest;
import app.cashier.pay.PrepayResponse;
import app.cashier.pay.CashierPurchase;

import core.common.sdk.callback.api.ResultCallback;

import novel.core.component.animation.property.FilterProperties;
import novel.core.component.navigation.NavigationCallback;
import novel.core.component.navigation.manager.NovelManager;
import novel.core.component.translucent.TranslucentCallback;

import effect.EffectDrawable;
import keypath.KeyPath;
import tint.ClearFilterCallback;
import tint.TintFilterCallback;
import proxy.TranslucentHandler;
import scheme.DefaultNovelManager;
import scheme.RequestData;
import scheme.ResponseData;
import config.AppConfig;
import common.PlayerHelper;
import common.RemoteConfig;
import storage.SpManager;
import json.GsonParser;
import http.HttpClient;
import app.lifecycle.ActivityTracker;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelUtils {

    /**
     * Created lazily by startAuthRequest and reused for every later auth request; being public, it
     * can also be assigned from outside.
     */
    public static ActivityActionHandler loginManager;
    /**
     * Stays null until the first getInstance call unless assigned directly; volatile so other
     * threads see the installed manager.
     */
    public static volatile NovelManager instance;
    /**
     * Hex-encodes the 16-byte MD5 digest at two characters per byte, so the result is always 32
     * characters; isUpperCase picks A-F over a-f.
     */
    public static String md5(byte[] bytes, boolean isUpperCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(bytes);
            byte[] md5Bytes = md.digest();
            StringBuilder hexValue = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                // yields "ff" rather than the sign-extended "ffffffff".
                String hex = Integer.toHexString(0xFF & md5Byte);
                if (isUpperCase) {
                    hex = hex.toUpperCase();
                }
                // Bytes below 16 give a single digit, e.g. 10 gives "a", so a leading 0 keeps
                // every byte at two characters.
                if (hex.length() == 1) {
                    hexValue.append("0");
                }
                hexValue.append(hex).append("");
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a digest every Java platform must provide, so this only rethrows the checked
            // exception unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Always adds the new-task flag and toasts on failure; the boolean result of
     * startActivitySafely is discarded.
     */
    public static void launchActivity(Activity context, Intent intent) {
        startActivitySafely(context, intent, true, true);
    }

    /**
     * Tints with the cover-layer color from resources; a null context or drawable makes this a
     * no-op.
     */
    public static void applyTint(Context context, Drawable drawable, int alpha) {
        if (context != null && drawable != null) {
            int color = getCoverLayerColor(context);
            // An alpha from 0 to 254 scales the color's own alpha, e.g. a cover alpha of 128 with
            // alpha 127 gives 128*127/255 = 63 in integer math; negative values or 255 and above
            // keep the color unchanged.
            if (alpha >= 0 && alpha < 255) {
                color = Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color));
            }
            // EffectDrawable takes filters through value callbacks on the "**" key path: a
            // ClearFilterCallback is registered first, then a TintFilterCallback carrying the
            // SRC_ATOP filter.
            if (drawable instanceof EffectDrawable) {
                EffectDrawable effect = (EffectDrawable) drawable;
                effect.addValueCallback(new KeyPath("**"), FilterProperties.COLOR_FILTER, new ClearFilterCallback());
                PorterDuffColorFilter tintFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                effect.addValueCallback(new KeyPath("**"),
                        FilterProperties.COLOR_FILTER, new TintFilterCallback(tintFilter));
            } else {
                // Other drawables get the same SRC_ATOP tint directly, which draws the color only
                // over the drawable's existing pixels.
                drawable.setColorFilter(color,PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Builds a purchase JSON and posts it to PayApi.PURCHASE_URL; the response is parsed as
     * PrepayResponse and handed to a PrepayCallback built from both listeners and appCode.
     */
    public static final void prePay(String productId, String desc, float money, String appCode, ResultCallback listener, ResultCallback<String> errorListener) {
        Logger.info("NovelWalletManagerWrapper", "prePay: productId:" + productId + ",desc:" + desc + ",money:" + money + ",appCode:" + appCode);
        CashierPurchase cashierPurchase = CashierPurchase.instance;
        PrepayCallback prepayCallback = new PrepayCallback(errorListener, appCode, listener);
        PrepayErrorCallback errorCallback = new PrepayErrorCallback(errorListener);
        // A null or empty productId or desc skips the request and fires errorCallback instead.
        if (productId != null && !TextUtils.isEmpty(productId) && desc != null && !TextUtils.isEmpty(desc)) {
            JSONObject json = new JSONObject();
            try {
                json.put("product_id", productId);
                json.put("desc", desc);
                // price is stored as a boxed Float, while json_format and cashservice are fixed
                // values.
                json.put("price", Float.valueOf(money));
                json.put("json_format", 1);
                // With a null appCode, org.json's put removes the key, so app_code is left out of
                // the body.
                json.put("app_code", appCode);
                json.put("cashservice", "nuomipay");
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                errorCallback.onError();
                return;
            }
            // CashierResultCallback receives the CashierPurchase.instance captured at entry
            // together with errorCallback.
            HttpClient.post("polymercashierpurchase", PayApi.PURCHASE_URL, json, PrepayResponse.class, prepayCallback, new CashierResultCallback(cashierPurchase, errorCallback));
        } else {
            errorCallback.onError();
        }
    }

    // Serializes the order, drops its "bduss" field and hands it to the handler with the top activity.
    public static final void startAuthRequest(PrepayOrder prepayOrder, String originPayType, ResultCallback resultListener, ResultCallback errResultListener) {
        JSONObject jSONObject = null;
        Activity topActivity = ActivityTracker.getTopActivity();
        String prepayString = new GsonParser().toJson(prepayOrder);
        // The PrepayRequest bundles both listeners with the order and pay type; it is the only
        // route by which results reach them, since this method never calls them itself.
        PrepayRequest prepayRequest = new PrepayRequest(resultListener, prepayOrder, originPayType, errResultListener);
        try {
            // An empty serialization or a parse failure leaves jSONObject null, so nothing is
            // handed on and no listener is told.
            if (!TextUtils.isEmpty(prepayString)) {
                JSONObject parsed = new JSONObject(prepayString);
                AppConfig.getApplication();
                PlayerHelper.isLogin();
                parsed.put("bduss", null);
                jSONObject = parsed;
            }
        } catch (Exception exception) {
            Logger.error(exception.toString());
        }
        try {
            if (jSONObject != null) {
                // Lazily creates the shared handler on first use; later calls reuse it.
                if (loginManager == null) {
                    loginManager = new ActivityActionHandler();
                }
                loginManager.handle(topActivity, jSONObject, prepayRequest);
            }
        } catch (Exception exception) {
            // Any exception from the handler is only logged, so callers get no error report from
            // this method.
            Logger.error(exception.toString());
        }
    }

    // Finishes the activity when its intent extras cannot be read.
    public static boolean finishIfNoExtras(Activity activity) {
        if (activity == null) {
            return false;
        }
        Intent intent = activity.getIntent();
        // present here means unreadable: it is set true before probing and cleared only if the
        // probe succeeds.
        boolean present = false;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                present = true;
                try {
                    // isEmpty makes the Bundle unpack its contents, so a bundle whose extras
                    // cannot be read throws and leaves present true.
                    extras.isEmpty();
                    present = false;
                } catch (Exception exception) {
                }
            }
        }
        // A missing intent, null extras or readable extras all return false without finishing; a
        // failing finish is swallowed and still returns true.
        if (present) {
            try {
                activity.finish();
            } catch (Exception exception2) {
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public static boolean openNextScheme(Context context, Intent destIntent) {
        if (destIntent != null) {
            if(context == null) context = AppConfig.getAppContext();
            String nextscheme = destIntent.getStringExtra("nextscheme");
            if (!TextUtils.isEmpty(nextscheme)) {
                return openUriWithSource(context, Uri.parse(nextscheme),
                        "inside");
            }
        }
        return false;
    }

    /**
     * A null context is still replaced by the application context inside dispatchUri.
     */
    public static boolean openUriDefault(Context context, Uri data) {
        return openUriWithSource(context, data, "inside");
    }

    public static boolean openUriFrom(Context context, Uri data, String src) {
        if (context == null) {
            context = AppConfig.getAppContext();
        }
        return openUriWithSource(context, data, src);
    }

    /**
     * Every URI opener here ends in this method; it wraps data and source in a RequestData, turns
     * caching off and returns whatever ResponseData.dispatch reports.
     */
    public static boolean dispatchUri(Context context, Uri data, String source,
                                      NavigationCallback callback) {
        if (context == null) {
            context = AppConfig.getAppContext();
        }
        ResponseData schemeManager = new ResponseData();
        RequestData param = new RequestData(data, source);
        param.useCache = false;
        return schemeManager.dispatch(context, param, callback);
    }

    /**
     * Adds the new-task flag only for non-Activity contexts, unlike launchActivity.
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        return startActivitySafely(context, intent, false, true);
    }

    /**
     * Debug builds read an override from the NOVEL_SP_READER preferences and release builds read
     * remote config; both fall back to the reader host, with https when PlayerHelper reports it
     * enabled.
     */
    public static String getFeHost() {
        boolean enableSSL = PlayerHelper.isHttpsEnabled();
        String host = null;
        if (AppConfig.debug) {
            host = SpManager.get("NOVEL_SP_READER").prefs.getString("key_debug_fe_connect_url", !enableSSL ? "http://reader.example" : "https://reader.example");
            Logger.debug("debug FEUrl : " + host);
        } else {
            host = RemoteConfig.getString("NOVEL_FE_HOST", !enableSSL ? "http://reader.example" : "https://reader.example");
        }
        return host;
    }

    public static String getServerUrl() {
        boolean enableSSL = PlayerHelper.isHttpsEnabled();
        String host = null;
        if (AppConfig.debug) {
            host = SpManager.get("NOVEL_SP_READER").prefs.getString("key_debug_server_connect_url", !enableSSL ? "http://api.reader.example" : "https://api.reader.example");
            Logger.debug("debug QAUrl : " + host);
        } else {
            host = com.ralrevo.book.constants.ConstantsKt.getNOVEL_API_URL().replaceAll("/+$", "");
        }
        return String.format("%s/searchbox?action=novel", host);
    }

    /**
     * Follows the same debug and https host choice as getFeHost.
     */
    public static String getRecommendUrl() {
        return String.format("%s/boxnovel/recommend", getFeHost());
    }

    /**
     * Moves the current time to Monday of its week at 00:00:00; milliseconds keep their current
     * value, and the week's boundaries follow the default locale's calendar.
     */
    public static Calendar getWeekStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Counts a still-connecting network as connected; returns false when no active network info is
     * available.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Checks that the active network is available and of TYPE_WIFI, not that a connection is fully
     * established.
     */
    public static boolean isWifiConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Throws on a null context, so applyTint checks context before calling it.
     */
    public static int getCoverLayerColor(Context context) {
        return context.getResources().getColor(R.color.ui_cover_layer_color);
    }

    /**
     * Maps Calendar's Sunday-first numbering to Monday=1 through Sunday=7: MONDAY (2) gives 1,
     * SATURDAY (7) gives 6 and SUNDAY (1) gives 7.
     */
    public static int getWeekdayIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        return dayIndex != Calendar.SUNDAY ? dayIndex - 1 : 7;
    }

    /**
     * Synchronized lazy creation: the first caller installs a DefaultNovelManager, and later
     * callers get that same object unless instance was assigned directly.
     */
    public static synchronized NovelManager getInstance() {
        if (instance == null) {
            instance = new DefaultNovelManager();
        }
        return instance;
    }

    // Converts the activity to translucent through hidden Activity APIs; the callback reports failure.
    public static void makeActivityTranslucent(Activity activity, TranslucentCallback callback) {
        Class<?> translucentCallback = null;
        try {
            // Fetches the activity's own ActivityOptions through the hidden getter so they can be
            // passed back to convertToTranslucent.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            // Scans Activity's nested classes for the listener interface; if several match, the
            // last one found wins.
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentCallback = clazz;
                }
            }
            // If no listener type was found, translucentCallback is null and creating the proxy
            // throws, which lands in the catch and reports false.
            TranslucentHandler activityTranslucency = new TranslucentHandler(callback);
            // Success is not reported here; the callback goes to the TranslucentHandler that
            // answers calls made on the proxy listener.
            Object translucentCallbackProxy = Proxy.newProxyInstance(Activity.class.getClassLoader(),
                    new Class[]{translucentCallback}, activityTranslucency);
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentCallback, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, translucentCallbackProxy, options);
        } catch (Throwable t) {
            // Any reflective failure, such as a hidden method absent on the running platform,
            // reports false.
            if (callback != null) {
                callback.onTranslucentChanged(false);
            }
        }
    }

    public static boolean isBitSet(int flags, int bit) {
        // bit is 1-based: isBitSet(5, 3) tests 1 << 2 = 4 and returns true, while isBitSet(5, 2)
        // tests 2 and returns false; Java masks the shift count, so bit 0 tests the sign bit.
        return (flags & (1 << (bit - 1))) != 0;
    }

    // Converts the activity to translucent through the hidden single-argument Activity API.
    public static void makeActivityTranslucentWithoutOptions(Activity activity, TranslucentCallback callback) {
        Class<?> translucentCallback = null;
        try {
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentCallback = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentCallback);
            convertToTranslucent.setAccessible(true);
            // Passes a null listener and reports true as soon as the reflective call returns
            // without throwing.
            convertToTranslucent.invoke(activity, new Object[]{ null });
            if (callback != null) {
                callback.onTranslucentChanged(true);
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onTranslucentChanged(false);
            }
        }
    }

    /**
     * Calls the hidden convertFromTranslucent; the callback receives false on success and true
     * when the call throws, after which the stack trace is printed.
     */
    public static void restoreActivityOpaque(Activity activity, TranslucentCallback callback) {
        try {
            Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucent.setAccessible(true);
            convertFromTranslucent.invoke(activity);
            if (callback != null) {
                callback.onTranslucentChanged(false);
            }
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.onTranslucentChanged(true);
            }
            throwable.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static boolean startActivitySafely(Context context, Intent intent, boolean launchFromNovelApp, boolean toast) {
        if (launchFromNovelApp || !(context instanceof Activity)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which starting from a
            // non-Activity context requires; launchFromNovelApp forces it even for an Activity.
            intent.addFlags(268435456);
        }
        boolean success = false;
        // ActivityNotFoundException and SecurityException show the not-found toast when toast is
        // set, and any other exception is only logged in debug builds; every failure returns
        // false.
        try {
            context.startActivity(intent);
            success = true;
        } catch (ActivityNotFoundException e) {
            if (toast) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, R.string.novel_activity_util_not_found, 0).show();
            }
        } catch (SecurityException e2) {
            if (toast) {
                Toast.makeText(context, R.string.novel_activity_util_not_found, 0).show();
            }
        } catch (Exception e3) {
            if (AppConfig.debug) {
                Log.e("NovelActivityUtils", e3.getMessage());
            }
        }
        return success;
    }

    /**
     * Year, month, day, hour, minute and second joined by hyphens, on a 24-hour clock in the
     * default locale and time zone.
     */
    public static String formatTimestamp() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        return format.format(calendar.getTime());
    }

    /**
     * The same Monday-midnight instant as getWeekStartCalendar, shifted back seven days.
     */
    public static Calendar getPreviousWeekStart() {
        Calendar calendar = getWeekStartCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar;
    }

    /**
     * Opens without a navigation callback.
     */
    public static boolean openUriWithSource(Context context, Uri data, String src) {
        return dispatchUri(context, data, src, null);
    }

    public static String getBoxNovelUrl() {
        return String.format("%s/boxnovel", getFeHost());
    }

    /**
     * Returns null when there is no application, when getSystemService throws SecurityException or
     * when no ConnectivityManager comes back; otherwise the active network info, which may itself
     * be null.
     */
    public static NetworkInfo getNetworkInfo() {
        NetworkInfo networkInfo = null;
        if (AppConfig.getApplication() == null) {
            return null;
        }

        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) AppConfig.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (SecurityException ignore) {
        }

        if (cm == null) {
            return null;
        }
        networkInfo = cm.getActiveNetworkInfo();
        return networkInfo;
    }

    /** Whether the reader applies its own screen-timeout setting (else the system's). */
    public static volatile boolean screenTimeoutEnabled = true;

    public static boolean isScreenTimeoutEnabled() {
        return screenTimeoutEnabled;
    }

    /** The cid of the open book's chapter at index, or null outside its catalog. */
    public static String getChapterCid(int index) {
        model.CatalogItem item = app.reader.menu2.ReaderUtility.getChapterInfo(index);
        return item != null ? item.cid : null;
    }

    /** Shows the toast named by the "errorMessage" entry (a string resource name, else the text itself). */
    public static void showToast(Context context, Bundle type, Bundle error) {
        // A null error bundle or a missing errorMessage leaves name null, and showToastMessage
        // then shows nothing.
        String name = error != null ? error.getString("errorMessage") : null;
        // getIdentifier returns 0 when no string resource has that name in the context's package,
        // so plain text falls through as is; unlike showToastMessage, this dereferences context
        // whenever errorMessage is present.
        int id = name != null ? context.getResources().getIdentifier(name, "string", context.getPackageName()) : 0;
        showToastMessage(context, type, id != 0 ? context.getString(id) : name);
    }

    public static void showToastMessage(Context context, Bundle type, String message) {
        // A null context or an empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The source sites manager of the reader opened in activity. */
    public static reader.source.SourceManager getSourceManager(Activity activity) {
        // Delegates to SourceManager.getInstance() for every activity.
        return reader.source.SourceManager.getInstance();
    }

    /** Sends a reader toolbar stats event (StatsLogger.logEvent). */
    public static void logUbcEvent(app.reader.stat.StatEvent event, String page, String value) {
        app.novel.shelf.StatsLogger.logEvent(event, page, value);
    }
}
