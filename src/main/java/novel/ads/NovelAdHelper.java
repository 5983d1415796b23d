/*
 * Static helpers that report ad display states to the reader, decide when a chapter ad is due, and
 * build the JSON payloads sent with ad requests. State codes pass through reportAdState to the
 * reader host and the banner renderer, and both showChapterAdIfNeeded and showAdvertPage feed it.
 * The payload builders assemble device, network, novel, location and strategy objects. The novel
 * part reads PayParams.query and then resets it to empty. The force-video decision combines the
 * frequency strategy with timestamps and counts kept by PendingBook and in preferences; the
 * strategy is parsed from shared preferences and cached in the static strategy field.
 */
package novel.ads;

import adcore.AdInfo;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.ads.NovelUtility;
import app.novel.ads.PendingBook;

import novel.ad.repository.NovelAdRepository;
import app.core.lib.identity.Identity;
import app.reader.AdManager;
import app.reader.view.ShiftPageViewController;
import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.reader.ConnectionState;

import config.AppConfig;

import device.DeviceInfo;

import app.novel.ad.ReaderAdHost;

import host.HijackState;
import session.AdHostRegistry;
import session.ReaderSessions;

import info.AppInfo;

import json.GsonParser;

import model.FrequencyConfig;

import pay.PayParams;

import screen.ScreenUtil;

import common.CommonUtils;

import user.UserSession;

import app.novel.ui.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelAdHelper {
    /**
     * Lazily loaded by getStrategy. It stays null when the preference is missing or unparseable,
     * so every later getStrategy call reads and parses the preference again.
     */
    public static FrequencyConfig strategy = null;

    /**
     * Codes follow the log text: 0 show, 1 to bitmap, 2 from bitmap, 3 hide. Every code is
     * forwarded as a decimal string on the renderer's adShowState event.
     */
    public static void reportAdState(int state) {
        Logger.log("adinside", "notifyAdState：" + state + "SHOW_AD_VIEW = 0, TO_AD_BITMAP = 1,FROM_AD_BITMAP = 2,  HIDE_AD = 3");
        // A hide while reading with a registered host also resets that host's ad state to 0, and
        // this happens before the renderer event goes out.
        if (state == 3 && NovelUtility.isReadingMode() && AdHostRegistry.getInstance().readerAdHost != null) {
            AdHostRegistry.getInstance().readerAdHost.setAdState(0);
        }
        BannerAdRenderer.getInstance(AppConfig.getApplicationContext()).sendEvent("adShowState", String.valueOf(state));
    }

    /**
     * Shows a chapter ad at most once per interval of positions. The interval is measured from the
     * last position stored for the same adId in the repository.
     */
    public static void showChapterAdIfNeeded(AdInfo adItem) {
        if (adItem == null) {
            return;
        }
        Logger.log("adinside", "showChapterAdPageIfNeeded");
        boolean show = false;
        // Only chapter-type ads with a positive interval qualify, and none shows while the
        // renderer already holds a tail ad.
        if ("chapter".equals(adItem.type) && adItem.interval > 0) {
            if (!BannerAdRenderer.getInstance(AppConfig.getApplicationContext()).hasTallaTraAd()) {
                NovelAdRepository novelAdRepository = NovelAdRepository.INSTANCE;
                AdInfo adByName = novelAdRepository.getAdByName(adItem.adId);
                // The first sighting of an id only stores it, so no ad shows then; the distance
                // check starts from the next call.
                if (adByName == null) {
                    novelAdRepository.cacheAdByName(adItem);
                } else if (Math.abs(adItem.position - adByName.position) >= adItem.interval) {
                    show = true;
                }
            }
        }
        if (show) {
            // In scroll mode the reader reads the state as the ad's position; else 1 is TO_AD_BITMAP.
            int state = ShiftPageViewController.isShiftMode() ? adItem.position : 1;
            showAdvertPage(String.valueOf(adItem.adId), adItem.getAdName(), state, false);
            // Storing again after the show moves the reference point, so the next show needs
            // another full interval from here.
            NovelAdRepository.INSTANCE.cacheAdByName(adItem);
        }
    }

    /**
     * Adds shared fields to a payload in place: cno, frommodular, fontsize and pagespeed. A null
     * object is left alone. The str argument is the key passed to PayParams.getExtraJson.
     */
    public static void addCommonParams(JSONObject jSONObject, String str) {
        if (jSONObject == null) {
            return;
        }
        BannerAdRenderer instance = BannerAdRenderer.getInstance(AppConfig.getApplicationContext());
        // -1 marks an unknown chapter, either because the renderer threw or because it returned a
        // negative number; cno is then left out.
        int i = -1;
        try {
            i = instance.getChapterNo();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        String extraJson = PayParams.getExtraJson(str);
        String str2 = null;
        if (!TextUtils.isEmpty(extraJson)) {
            try {
                JSONObject jSONObject2 = new JSONObject(extraJson);
                String optString = jSONObject2.optString("fromaction", "");
                String optString2 = jSONObject2.optString("region", "");
                // frommodular joins fromaction and region with an underscore. For example,
                // fromaction shelf and region top give shelf_top, and a missing region gives
                // shelf_. An empty fromaction skips the field.
                if (!TextUtils.isEmpty(optString)) {
                    str2 = optString + "_" + optString2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                str2 = null;
            }
        }
        String valueOf = String.valueOf(NovelUtility.getTextSize());
        String readerSessionId = NovelUtility.getReaderSessionId();
        // All puts share one try, so an exception from an earlier put skips the later fields.
        try {
            if (i >= 0) {
                jSONObject.put("cno", String.valueOf(i));
            }
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put("frommodular", str2);
            }
            // fontsize is the only field that is always written.
            jSONObject.put("fontsize", valueOf);
            if (!TextUtils.isEmpty(readerSessionId)) {
                jSONObject.put("pagespeed", readerSessionId);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static boolean isAllowed(String str) {
        return true;
    }

    public static void touchAdState() {
        ReaderAdHost readerAdHost = AdHostRegistry.getInstance().readerAdHost;
    }

    /**
     * Bundles device identifiers under mac, android_id, imsi and cuid. A put with a null value
     * leaves that key out, and a JSONException yields null instead of a partial object.
     */
    public static JSONObject buildDeviceIdJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            String wifiInfo = DeviceInfo.getWifiInfo();
            String androidId = DeviceInfo.getAndroidId();
            String imsiInfo = DeviceInfo.getImsiInfo();
            String cuid = Identity.getInstance().getCuid();
            jSONObject.put("mac", wifiInfo);
            jSONObject.put("android_id", androidId);
            jSONObject.put("imsi", imsiInfo);
            jSONObject.put("cuid", cuid);
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Returns true only when four checks pass: a force count is configured, the minimum interval
     * since the last ad has passed, the daily cap is not reached, and the reader is not in reading
     * mode.
     */
    public static boolean shouldForceShowAd() {
        if (getMaxForceCount(true) == 0) {
            return false;
        }
        FrequencyConfig strategy2 = getStrategy();
        int i = 0;
        // freq counts as minutes only when freqType is exactly t. Any other type leaves i at 0,
        // which turns off the interval check.
        if (strategy2 != null && !TextUtils.isEmpty(strategy2.freqType) && "t".equals(strategy2.freqType)) {
            i = strategy2.freq;
        }
        long lastAdTime = PendingBook.getLastAdTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Example with freq 30: an ad 20 minutes ago blocks, while one 31 minutes ago passes.
        // Division truncates, so 30 min 59 s counts as 30, which is not above 30 and still blocks.
        // A missing last-ad time (0) also passes.
        boolean z = true;
        // Still inside the minimum interval (in minutes) since the last ad
        if (!(i == 0 || lastAdTime == 0 || (currentTimeMillis - lastAdTime) / 60000 > ((long) i))) {
            z = false;
        }
        boolean z2 = true;
        if (z) {
            // A cap of 0 means unlimited. Hours are truncated too, so a day window that started 24
            // h 59 min ago still counts as inside it.
            int maxShowCount = getMaxShowCount();
            if (maxShowCount != 0) {
                long dayStartTime = PendingBook.getDayStartTime();
                // Daily show limit reached within the last 24 hours
                if ((System.currentTimeMillis() - dayStartTime) / 3600000 <= 24 && PendingBook.getDayShowCount() >= maxShowCount) {
                    z2 = false;
                }
            }
            if (z2 && !NovelUtility.isReadingMode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the connection_type and operator_type codes for the request, or null on
     * JSONException.
     */
    public static JSONObject buildNetworkJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            int networkType = getNetworkType(AppConfig.getApplicationContext());
            int i = 4;
            // Maps getNetworkType results: 1 to 1, 2 to 100, 3 to 2, 4 to 3, 5 keeps the initial
            // 4, and 6 to 101. -1 (not connected) and anything else become 0.
            switch (networkType) {
                case 1:
                    i = 1;
                    break;
                case 2:
                    i = 100;
                    break;
                case 3:
                    i = 2;
                    break;
                case 4:
                    i = 3;
                    break;
                case 5:
                    break;
                case 6:
                    i = 101;
                    break;
                default:
                    i = 0;
                    break;
            }
            jSONObject.put("connection_type", i);
            // getSystemService with the phone name gives the TelephonyManager, whose
            // getSimOperator returns the SIM's numeric operator string.
            String simOperator = ((TelephonyManager) AppConfig.getApplicationContext().getSystemService("phone")).getSimOperator();
            // Maps the SIM operator code to a carrier type
            int i2 = 0;
            if (simOperator == null) {
                i2 = 0;
            } else if (simOperator.equals("46000") || simOperator.equals("46002")) {
                i2 = 1;
            } else if (simOperator.equals("46001")) {
                i2 = 3;
            } else if (simOperator.equals("46003")) {
                i2 = 2;
            } else {
                i2 = 4;
            }
            // The second step keeps codes 0 to 3 unchanged (3 through the initial value) and turns
            // 4 into 99, so any operator string not listed above ends as 99.
            int i3 = 3;
            if (i2 == 0) {
                i3 = 0;
            } else if (i2 == 1) {
                i3 = 1;
            } else if (i2 == 2) {
                i3 = 2;
            } else if (i2 != 3) {
                if (i2 == 4) {
                    i3 = 99;
                } else {
                    i3 = 0;
                }
            }
            jSONObject.put("operator_type", i3);
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Builds the novel block for buildStrategyString. Unlike buildRequestJson, it picks gid itself
     * and handles hijacked sessions. On JSONException it returns the partly filled object rather
     * than null.
     */
    public static JSONObject buildNovelJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            UserSession userSession;
            String currentBookId;
            // gid prefers the signed-in session's userId, then falls back to the current book
            // state's gid, and is empty when neither exists.
            if (TextUtils.isEmpty("") && !TextUtils.isEmpty((userSession = UserSession.getInstance()).userId)) {
                currentBookId = userSession.userId;
            } else {
                currentBookId = "";
            }
            ConnectionState connectionState = ReaderSessions.current.bookState;
            if (TextUtils.isEmpty(currentBookId) && connectionState != null) {
                currentBookId = connectionState.gid;
            }
            jSONObject.put("gid", currentBookId);
            String str = "query";
            String str2;
            // For a hijacked state, query comes from the state and the extra hijackSlog key
            // carries HijackState's slog. Otherwise the query key takes PayParams.query.
            if (connectionState != null && connectionState.hijacked) {
                jSONObject.put("author", connectionState.author);
                jSONObject.put("query", connectionState.query);
                jSONObject.put("fromaction", "hijack");
                str2 = HijackState.getInstance().slog;
                str = "hijackSlog";
            } else {
                jSONObject.put("fromaction", PayParams.getFromAction());
                str2 = PayParams.query;
            }
            jSONObject.put(str, str2);
            addChapterTitle(jSONObject);
            // The chosen gid also serves as the key for the extra JSON read in addCommonParams.
            addCommonParams(jSONObject, currentBookId);
            // Clearing the shared query means a query set once goes out only with the next payload
            // built here or in buildRequestJson. The reset is not reached if an earlier put
            // throws.
            PayParams.query = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Returns 0 when force is false or no strategy exists.
     */
    public static int getMaxForceCount(boolean force) {
        if (!force) {
            return 0;
        }
        FrequencyConfig strategy2 = getStrategy();
        // A forceTime of 0 also gives 0, which shouldForceShowAd and isForceVideoAllowed read as
        // no forcing configured.
        return strategy2 != null ? strategy2.forceTime : 0;
    }

    /**
     * Does nothing unless both id and name are non-empty. In reading mode the state itself is reported as
     * the state code; otherwise 1 is reported.
     */
    public static void showAdvertPage(String adId, String adName, int state, boolean pageAd) {
        Logger.log("adinside", CommonUtils.prefix("step3 in host: showAdvertPage： ").append(pageAd ? "页广告" : "章节广告").toString());
        if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(adName)) {
            AdManager readerCallback = NovelUtility.getReaderCallback();
            if (readerCallback != null) {
                readerCallback.refreshBanner();
            }
            Logger.log("adinside", "step4 in host: condition checked，notify reader to showad = toBitmap");
            // Callers such as showChapterAdIfNeeded may pass a position as the state; outside
            // reading mode it is replaced with 1 regardless.
            if (NovelUtility.isReadingMode()) {
                reportAdState(state);
            } else {
                reportAdState(1);
            }
        }
    }

    /**
     * Adds chapter_title only when the reader callback flag is enabled and the renderer has a
     * non-empty title; a JSONException is ignored.
     */
    public static void addChapterTitle(JSONObject jSONObject) {
        if (!NovelCoreReaderManagerCallbackImpl.enabled) {
            return;
        }
        String chapterTitle = BannerAdRenderer.getInstance(AppConfig.getApplicationContext()).getChapterTitle();
        if (!TextUtils.isEmpty(chapterTitle)) {
            try {
                jSONObject.put("chapter_title", chapterTitle);
            } catch (JSONException unused) {
            }
        }
    }

    /**
     * Decides the is_force flag of the strategy block, and having no strategy gives false. A
     * non-zero protectTime blocks while the minutes since the stored first-fetch time are at most
     * protectTime; for example, protectTime 10 with a first fetch 5 minutes ago gives false. With
     * no stored time the difference is huge, so the window counts as passed.
     */
    public static boolean isForceVideoAllowed() {
        FrequencyConfig strategy2 = getStrategy();
        boolean z = true;
        int i;
        if (strategy2 != null) {
            int protectTime = strategy2.protectTime;
            if (protectTime != 0) {
                long firstGetTime = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplicationContext()).getLong("novel_video_force_first_get_protect_time", 0L);
                // Still inside the protect window (in minutes) after the first fetch
                if ((System.currentTimeMillis() - firstGetTime) / 60000 <= protectTime) {
                    i = 0;
                } else {
                    i = 1;
                }
            } else {
                i = 1;
            }
        } else {
            i = 0;
        }
        if (i != 0) {
            long lastShowTime = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplicationContext()).getLong("novel_video_force_last_show_time", 0L);
            // After the protect check, returns true when shouldForceShowAd is true, or when a
            // force count is configured and no last show time is stored; otherwise false.
            return !shouldForceShowAd() && (getMaxForceCount(true) == 0 || lastShowTime != 0L) ? false : z;
        }
        return false;
    }

    /**
     * Builds the full request body with the given gid in the novel block. Errors while building
     * the device and network blocks return an empty string. Errors inside the novel block are only
     * logged, and the partial novel object is still attached.
     */
    public static String buildRequestJson(String str) {
        JSONObject jSONObject2;
        JSONObject jSONObject3;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("device_type", 1);
            jSONObject.put("os_type", 1);
            JSONObject buildOsVersionJson = buildOsVersionJson();
            jSONObject.put("os_version", buildOsVersionJson);
            jSONObject.put("vendor", Build.MANUFACTURER);
            jSONObject.put("model", Build.MODEL);
            jSONObject.put("udid", buildDeviceIdJson());
            jSONObject.put("screen_size", buildScreenJson());
            jSONObject.put("app_version", AppInfo.getAppVersion());
            AppConfig.getApplicationContext();
            jSONObject2 = new JSONObject();
            jSONObject2.put("device", jSONObject);
            jSONObject2.put("network", buildNetworkJson());
            jSONObject3 = new JSONObject();
        } catch (JSONException unused) {
            return "";
        }
        try {
            jSONObject3.put("gid", str);
            jSONObject3.put("fromaction", PayParams.getFromAction());
            // Unlike buildNovelJson, query always comes from PayParams and no hijack data is
            // added.
            jSONObject3.put("query", PayParams.query);
            addChapterTitle(jSONObject3);
            // The gid argument is also passed as the key for the extra JSON in addCommonParams.
            addCommonParams(jSONObject3, str);
            PayParams.query = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jSONObject2.put("novel", jSONObject3);
            jSONObject2.put("location", AppConfig.getLocationManager().getLocation());
            jSONObject2.put("strategy", buildStrategyJson(isForceVideoAllowed()));
            // trace_log is added only here, not in buildStrategyString.
            if (!TextUtils.isEmpty(NovelUtility.getSessionKey())) {
                jSONObject2.put("trace_log", NovelUtility.getSessionKey());
            }
            return jSONObject2.toString();
        } catch (JSONException unused) {
            return "";
        }
    }

    /**
     * In reading mode the renderer's tail state is set to 2 and nothing else happens. Otherwise a
     * hide (3) is reported and the hide-tail event is sent with a null value.
     */
    public static void hideTallaTraAd() {
        if (NovelUtility.isReadingMode()) {
            BannerAdRenderer.getInstance(AppConfig.getApplicationContext()).setTailState(2);
            return;
        }
        reportAdState(3);
        BannerAdRenderer.getInstance(AppConfig.getApplicationContext()).sendEvent("HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD", null);
    }

    /**
     * Returns the cached strategy or loads it from the novel_video_force_strategy preference. The
     * string is first checked as a JSON object, then serialized again and parsed by GsonParser
     * into FrequencyConfig. An empty string or any parse error leaves the result null.
     */
    public static FrequencyConfig getStrategy() {
        if (strategy == null) {
            String string = PreferenceManager.getDefaultSharedPreferences(AppConfig.getApplicationContext()).getString("novel_video_force_strategy", "");
            FrequencyConfig frequencyConfig = null;
            JSONObject jSONObject = null;
            if (!TextUtils.isEmpty(string)) {
                try {
                    jSONObject = new JSONObject(string);
                } catch (Exception unused) {
                }
            }
            try {
                if (jSONObject != null && !TextUtils.isEmpty(jSONObject.toString())) {
                    frequencyConfig = new GsonParser().fromJson(jSONObject.toString(), FrequencyConfig.class);
                }
            } catch (Exception unused2) {
            }
            strategy = frequencyConfig;
        }
        return strategy;
    }

    /**
     * Splits Build.VERSION.RELEASE on dots into major, minor and micro, each defaulting to 0.
     * Example: 8.1.0 gives 8, 1, 0, and 11 gives 11, 0, 0. A non-numeric part keeps its 0 while
     * the other parts are still parsed.
     */
    public static JSONObject buildOsVersionJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("major", 0);
            jSONObject.put("minor", 0);
            jSONObject.put("micro", 0);
            String[] split = Build.VERSION.RELEASE.split("\\.");
            if (split.length > 0) {
                try {
                    jSONObject.put("major", Integer.valueOf(split[0]));
                } catch (NumberFormatException unused) {
                }
            }
            if (split.length > 1) {
                try {
                    jSONObject.put("minor", Integer.valueOf(split[1]));
                } catch (NumberFormatException unused2) {
                }
            }
            if (split.length > 2) {
                try {
                    jSONObject.put("micro", Integer.valueOf(split[2]));
                } catch (NumberFormatException unused3) {
                }
            }
            return jSONObject;
        } catch (JSONException unused4) {
            return null;
        }
    }

    /**
     * Builds the same device and network blocks as buildRequestJson but takes the novel block from
     * buildNovelJson and adds no trace_log. Any JSONException yields an empty string.
     */
    public static String buildStrategyString() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("device_type", 1);
            jSONObject.put("os_type", 1);
            jSONObject.put("os_version", buildOsVersionJson());
            jSONObject.put("vendor", Build.MANUFACTURER);
            jSONObject.put("model", Build.MODEL);
            jSONObject.put("udid", buildDeviceIdJson());
            jSONObject.put("screen_size", buildScreenJson());
            jSONObject.put("app_version", AppInfo.getAppVersion());
            AppConfig.getApplicationContext();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("device", jSONObject);
            jSONObject2.put("network", buildNetworkJson());
            jSONObject2.put("novel", buildNovelJson());
            jSONObject2.put("location", AppConfig.getLocationManager().getLocation());
            jSONObject2.put("strategy", buildStrategyJson(isForceVideoAllowed()));
            return jSONObject2.toString();
        } catch (JSONException unused) {
            return "";
        }
    }

    // Returns -1 when no network is connected
    public static int getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // Connected Wi-Fi (type 1) gives 2 and ethernet (type 9) gives 6. Mobile (type 0) is
        // ranked by subtype: the first group gives 3, the second gives 4, subtype 13 gives 5, and
        // unlisted subtypes give 1. Other connected types also fall through to -1.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == 1) {
                return 2;
            }
            if (activeNetworkInfo.getType() == 9) {
                return 6;
            }
            if (activeNetworkInfo.getType() == 0) {
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 3;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return 4;
                    case 13:
                        return 5;
                    default:
                        return 1;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the daily show cap, or 0 without a strategy; shouldForceShowAd treats 0 as no cap.
     */
    public static int getMaxShowCount() {
        FrequencyConfig strategy2 = getStrategy();
        if (strategy2 == null) {
            return 0;
        }
        return strategy2.maxShowTimes;
    }

    /**
     * Reports screen width and height from ScreenUtil plus display density, using -1 as density
     * when resources are unavailable; returns null on JSONException.
     */
    public static JSONObject buildScreenJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            AppConfig.getApplicationContext();
            jSONObject.put("width", ScreenUtil.getWidth());
            AppConfig.getApplicationContext();
            jSONObject.put("height", ScreenUtil.getHeight());
            Resources resources = AppConfig.getApplicationContext().getResources();
            float f = -1.0f;
            if (resources != null) {
                f = resources.getDisplayMetrics().density;
            }
            jSONObject.put("density", f);
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * is_force is 1 or 0 from the flag, and iad is fixed at -1. A JSONException is logged and null
     * is returned, so the caller's put leaves strategy out.
     */
    public static JSONObject buildStrategyJson(boolean force) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_force", force ? 1 : 0);
            jSONObject.put("iad", -1L);
            return jSONObject;
        } catch (JSONException e) {
            Logger.logError(e);
            return null;
        }
    }


    /** A reward video's reward was granted: the page ad is hidden while the reward holds. */
    public static void onRewardFinished() {
        reportAdState(3);
    }
}
