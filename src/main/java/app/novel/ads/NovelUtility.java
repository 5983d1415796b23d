/*
 * Static helpers for a novel reader: per-book catalog files, per-account JSON flags kept in
 * preferences, chapter text reads and decoding, reward-video results, and building or starting
 * web, login and reader screens. A server catalog is saved by saveCatalogWithLock, which loads the
 * stored copy through loadCatalogWithFallback, combines it with mergeCatalog and writes it with
 * writeCatalogFile. A stored catalog is read back as ShelfData, and toFileCatalog turns it into
 * the reader's ChapterDirectory. Each book's catalog readers and writers share one
 * ReentrantReadWriteLock from fileLocks, and lockMonitor guards that map. The reward-video
 * handlers answer and then clear the pending readerCallback.
 */
package app.novel.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.NativeBds;
import com.ralrevo.book.module.history.ReadHistoryActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.ralrevo.book.module.web.NovelWebActivity;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelStatisticListenerImpl;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.AccountGate;
import ad.SignatureVerifier;
import api.NovelApiHolder;
import bookdb.BookDatabase;
import chapter.ChapterDirectory;
import chapter.ChapterEntry;
import chapter.ChapterExtra;
import chapter.ChapterInfo;
import chapter.ChapterPrice;
import common.CommonUtils;
import db.ListenRecordStore;
import app.novel.shelf.StatsLogger;
import common.PlayerHelper;
import listener.ListenerRegistry;
import listener.ReaderEvents;
import listener.ReaderListener;
import app.novel.ui.Logger;
import logging.ReaderTailTracker;
import app.novel.ui.StatisticsLogger;
import login.LoginEvent;
import model.BaseModel;
import model.CatalogItem;
import model.OnlineBookInfo;
import model.ShelfData;
import navigation.UrlNavigator;
import novelsdk.core.lib.business.entry.NavigatorHost;
import novelsdk.core.lib.business.entry.NovelEntryManager;
import novelsdk.core.lib.data.catalog.BookRecord;
import novelsdk.core.lib.data.catalog.ChapterRecord;
import novelsdk.core.lib.data.catalog.NovelChapter;
import novelsdk.core.lib.reader.ConnectionState;
import novelsdk.core.lib.reader.ReaderCompat;
import novelsdk.core.lib.reader.ReaderManagerCallback;
import novelsdk.core.lib.reader.callback.ReaderCallback;
import novelsdk.core.lib.reader.stats.StatisticHub;
import novelsdk.core.lib.ui.tts.player.model.TtsRewardRecord;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import storage.SpManager;
import proto.LazyString;
import yg.OfflineRecord;
import report.SessionReporter;
import config.AppConfig;
import save.PostSaveEvent;
import slog.SlogCache;
import storage.SdcardState;
import storage.StorageConfig;
import store.PrefStore;
import toolkit.util.io.stream.IoUtils;
import ui.ReadingSession;
import app.novel.util.NovelUtils;

/**
 * Holds only static members and no instance state, so every method is called on the class.
 */
public abstract class NovelUtility {
    /**
     * Read once when the class loads; it turns on the extra logging and the stack traces printed
     * in many catch blocks below.
     */
    public static final boolean DEBUG = AppConfig.debug;
    public static final Map<Long, ShelfData> catalogCache = new HashMap<>();
    /**
     * Maps each book key (the src, gid or bookId string the callers pass) to the lock that covers
     * both the text catalog and the protobuf directory file of that book. Locks are created on
     * first use, and no method here removes one.
     */
    public static final Map<String, ReentrantReadWriteLock> fileLocks = new HashMap<>();
    /**
     * Guards only lookups and inserts on fileLocks, because HashMap is not thread-safe. It is held
     * just long enough to fetch or create a lock and is released before any file lock is taken.
     */
    public static final Object lockMonitor = new Object();
    public static String TAG = "NovelUtility";
    /**
     * Together with userId and chapterId, this is combined by getSessionKey. No method here
     * assigns any of the three.
     */
    public static String bookId;
    /**
     * Handed back through readerCallback.onResult. Both reward-video handlers answer type 2 at
     * once, without reading the stored video state.
     */
    public static int callbackType;
    public static String chapterId;
    /**
     * A pending callback. The reward-video handlers null it after calling onResult, so they answer
     * each callback at most once.
     */
    public static ReaderCallback readerCallback;
    public static String userId;

    static {
        // Runs once, when the class is first loaded, before any static method here executes.
        new UtilityBootstrap();
    }

    /**
     * True only when both arguments are non-empty, the file at that path exists, and BookDatabase
     * has no path recorded for the gid.
     */
    public static boolean isNeedDownload(String file, String gid) {
        if (TextUtils.isEmpty(file) || TextUtils.isEmpty(gid)) {
            return false;
        }
        boolean exists = new File(file).exists();
        boolean noPath = TextUtils.isEmpty(BookDatabase.getInstance().getPath(gid));
        return exists && noPath;
    }

    /**
     * The result depends only on whether str is non-empty. PlayerHelper.prepare is still called
     * first on every call.
     */
    public static boolean hasSwitchAccount(String str, Context ctx) {
        PlayerHelper.prepare();
        boolean z = true;
        if (str == null || str.equals("")) {
            z = false;
        }
        if (DEBUG) {
            Log.d(TAG, "hasSwitchAccount currentUid " + null + " ,uid " + str + " ret " + z);
        }
        return z;
    }

    /**
     * Stored in the PrefStore built with an empty name, under the same key that getSignInLink
     * reads.
     */
    public static void saveSignInLink(String signInLink) {
        new PrefStore("").putString("key_novel_sign_in_link", signInLink);
    }

    /**
     * For jsbridge "cb" and earned true, this returns
     * javascript:cb({"status":"0","message":"success","data":{"hasWatched":true}}), ready to load
     * as a script.
     */
    public static String buildCallbackScript(String jsbridge, boolean earned) {
        String result;
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("status", "0");
            paramObj.put("message", "success");
            JSONObject dataObj = new JSONObject();
            dataObj.put("hasWatched", earned);
            paramObj.put("data", dataObj);
            result = "javascript:" + jsbridge + "(" + paramObj + ")";
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, an empty string is returned, so the caller gets no
            // script rather than a half-built one.
            result = "";
        }
        return result;
    }

    /**
     * Opens NovelWebActivity on the given URL. Flag 268435456 is added on every call, whereas
     * buildDiscoveryIntent adds it only when the context is not an Activity.
     */
    public static void openLightBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, NovelWebActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(268435456);
        NovelUtils.startIntentSafely(context, intent);
    }

    public static void setExternalNightMode(boolean isExternalNightMode) {
        // The preference is written before anyone is notified, so a listener that calls
        // isExternalNightMode during the callbacks already reads the new value.
        SpManager.get("NOVEL_SP_APP").prefs.edit().putBoolean("key_external_media_night_mode", isExternalNightMode).apply();
        NovelApiHolder.setNightMode(isExternalNightMode, true);
        NovelAPIDelegate delegate = NovelApiHolder.apiDelegate;
        // A host delegate is optional. Without one, only the stored flag and NovelApiHolder are
        // updated.
        if (delegate != null) {
            delegate.onExternalNightChanged(isExternalNightMode);
        }
    }

    /**
     * False until setExternalNightMode has stored a value.
     */
    public static boolean isExternalNightMode() {
        return SpManager.get("NOVEL_SP_APP").prefs.getBoolean("key_external_media_night_mode", false);
    }

    /**
     * Returns an empty string when no delegate is installed or it reports no system ids. Otherwise
     * it returns the reported cuid, and when that is empty, an MD5 of the whole system-id JSON.
     */
    public static String getCuid() {
        NovelAPIDelegate delegate = NovelApiHolder.apiDelegate;
        if (delegate != null) {
            JSONObject systemIds = delegate.getSystemIds();
            if (systemIds != null) {
                String cuid = systemIds.optString("cuid");
                if (!TextUtils.isEmpty(cuid)) {
                    return cuid;
                }
                // no cuid given: derive one from all system ids
                return NovelUtils.md5(systemIds.toString().getBytes(), true);
            }
        }
        return "";
    }

    /**
     * Returns null for an empty path or chapter, a missing file, a directory, an empty file or a
     * read failure. The chapter argument is only checked for emptiness.
     */
    public static String readFile(String novelCachePath, String chapter, boolean isEncrypt) {
        if (TextUtils.isEmpty(novelCachePath) || TextUtils.isEmpty(chapter)) {
            return null;
        }
        File temp = new File(novelCachePath);
        if (!temp.exists() || temp.isDirectory() || temp.length() <= 0) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(temp);
            // The buffer is sized from the file length and filled with a single read call.
            byte[] b = new byte[((int) temp.length())];
            int s = fileInputStream.read(b);
            String data;
            // When isEncrypt is set, the whole buffer goes to decryptContent. Otherwise only the s
            // bytes that the read reported are decoded as UTF-8.
            if (isEncrypt) {
                data = decryptContent(b);
            } else {
                data = new String(b, 0, s, StandardCharsets.UTF_8);
            }
            return data;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    /**
     * The negative button is handled by PayCancelListener with the novel id, and the positive
     * button by PayConfirmListener with channel, pos and novel id. The dialog body comes from
     * layoutId.
     */
    public static void showPayDialog(Activity activity, int layoutId, String channel, String pos, String novelId) {
        new BoxAlertDialog.Builder(activity).setNegativeButton("取消", new PayCancelListener(novelId, activity))
                .setPositiveButton(R.string.pay_dialog_positive_button_text, new PayConfirmListener(activity, channel, pos, novelId))
                .setTitle(R.string.pay_dialog_title)
                .setContent(layoutId)
                .show(true);
    }

    /**
     * Returns -1 when there is no current reading session.
     */
    public static long getCurrentBookId() {
        ReadingSession hub = ReadingSession.current();
        if (hub != null) {
            return hub.bookId;
        }
        return -1L;
    }

    /**
     * Deletes the text catalog (menu-<id>.txt) while holding the book's write lock, so it cannot
     * run while loadCatalogWithFallback holds the read lock on the same key.
     */
    public static void deleteCatalog(String bookId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            // The lock is looked up or created while holding lockMonitor and acquired after
            // leaving it, so a thread waiting for the lock never keeps others from lockMonitor.
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(bookId);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, lock);
                }
                writeLock = lock.writeLock();
            }
            // The lock is taken inside the try, so the finally still releases it if getCatalogFile
            // or delete throws.
            writeLock.lock();
            File cacheFile = getCatalogFile(bookId);
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
        } finally {
            // writeLock is still null only when something failed before it was fetched, and then
            // there is nothing to release.
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Points at the protobuf catalog that loadCatalog, trimCatalogAfter and deleteBookDirectory
     * use. It creates the book's cache directory as a side effect, but not the file itself.
     */
    public static File getBookDirectoryFile(String bookId) {
        File filePath = new File(getNovelCacheDir(bookId));
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        return new File(filePath, "bookdriectory.pb");
    }

    /**
     * True when NovelDiffUtility's offline data directory for the gid exists as a directory.
     * Storage availability is not checked here, unlike in isDownloadedWithStorage.
     */
    public static boolean hasDownloadedDir(long gid) {
        String novelDir = NovelDiffUtility.getOfflineDataDir(gid);
        File file = new File(novelDir);
        return file.exists() && file.isDirectory();
    }

    /**
     * Defaults to true, so the introduction counts as shown until setIntroduceShown(false) is
     * stored.
     */
    public static boolean isIntroduceShown() {
        PrefStore settings = new PrefStore("");
        return settings.getBoolean("Key_novel_Tab_Introduce", true);
    }

    /**
     * The stored size is an index counted from zero and is returned plus one. With nothing stored,
     * the default 3 becomes 4.
     */
    public static int getTextSize() {
        SharedPreferences settings = AppConfig.getContext().getSharedPreferences("sp_novel", 0);
        if (settings != null) {
            return settings.getInt("now_text_size_sp", 3) + 1;
        }
        return 3;
    }

    public static void setIntroduceShown(boolean shown) {
        new PrefStore("").putBoolean("Key_novel_Tab_Introduce", shown);
    }

    /**
     * Returns null until saveUserName has stored a name.
     */
    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("key_novel_user_name", null);
    }

    /**
     * A null name leaves any stored name in place; apply then commits an empty edit.
     */
    public static void saveUserName(Context context, String name) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        if (name != null) {
            editor.putString("key_novel_user_name", name);
        }
        editor.apply();
    }

    /**
     * Keeps, under keyname, a JSON array of {"account": uid, "showguide": bool} entries. It
     * appends an entry with showguide false only when the current uid has none yet, so repeated
     * calls add no duplicates.
     */
    public static void addAccountEntry(Context context, String keyname) {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = setting.getString(keyname, "");
        String uid = PlayerHelper.getUid(null);
        boolean flag = false;
        JSONArray jsonArray = new JSONArray();
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONArray jsonArrayTmp = new JSONArray(jsonString);
                // Existing entries are copied unchanged into a new array, and that array is
                // written back in full.
                for (int i = 0; i < jsonArrayTmp.length(); i++) {
                    JSONObject jsonObject = jsonArrayTmp.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        flag = true;
                    }
                    jsonArray.put(jsonObject);
                }
            }
            if (!flag) {
                JSONObject jsonObjectTmp = new JSONObject();
                jsonObjectTmp.put("account", uid);
                jsonObjectTmp.put("showguide", false);
                jsonArray.put(jsonObjectTmp);
            }
            SharedPreferences.Editor editor = setting.edit();
            editor.putString(keyname, jsonArray.toString());
            editor.apply();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * True when any stored entry's account equals the current uid. It returns false for an empty
     * preference and for unparsable JSON.
     */
    public static boolean hasAccountEntry(Context context, String keyname) {
        String jsonString = PreferenceManager.getDefaultSharedPreferences(context).getString(keyname, "");
        if (!TextUtils.isEmpty(jsonString)) {
            String uid = PlayerHelper.getUid(null);
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (TextUtils.equals(uid, jsonArray.getJSONObject(i).getString("account"))) {
                        return true;
                    }
                }
            } catch (Throwable th) {
                if (DEBUG) {
                    th.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Sets showguide on every entry whose account matches the current uid. When the preference is
     * empty, nothing is written, so an entry for the uid has to exist first, for example from
     * addAccountEntry.
     */
    public static void updateGuideFlag(Context context, String keyname, boolean isNeedRefresh) {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = setting.getString(keyname, "");
        String uid = PlayerHelper.getUid(null);
        JSONArray jsonArray = new JSONArray();
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONArray jsonArrayTmp = new JSONArray(jsonString);
                for (int i = 0; i < jsonArrayTmp.length(); i++) {
                    JSONObject jsonObject = jsonArrayTmp.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        jsonObject.put("showguide", isNeedRefresh);
                    }
                    jsonArray.put(jsonObject);
                }
                SharedPreferences.Editor editor = setting.edit();
                editor.putString(keyname, jsonArray.toString());
                editor.apply();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Here keyname is the JSON array text itself, not a preference key. Its entries look like
     * {"account": uid, "status": value}.
     */
    public static String getAccountStatus(Context context, String keyname) {
        if (!AccountGate.isEnabled(context)) {
            return "";
        }
        String uid = PlayerHelper.getUid(null);
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        // A disabled gate or a missing uid gives "" and a parse error also gives "", while empty
        // JSON or no matching entry gives "0". Callers can tell these cases apart.
        if (TextUtils.isEmpty(keyname)) {
            return "0";
        }
        try {
            JSONArray jsonArray = new JSONArray(keyname);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                    return jsonObject.getString("status");
                }
            }
            return "0";
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Returns new JSON text in which every entry for the current uid has its status set. If no
     * entry matched, one is appended. For example, "" with status "1" becomes
     * [{"account":"<uid>","status":"1"}].
     */
    public static String updateAccountStatus(Context context, String json, String status) {
        if (!AccountGate.isEnabled(context)) {
            // With the gate disabled or no uid, the input is returned unchanged, not cleared.
            return json;
        }
        String uid = PlayerHelper.getUid(null);
        if (TextUtils.isEmpty(uid)) {
            return json;
        }
        try {
            JSONArray newJsonArray = new JSONArray();
            boolean flag = false;
            if (!TextUtils.isEmpty(json)) {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        jsonObject.put("status", status);
                        flag = true;
                    }
                    newJsonArray.put(jsonObject);
                }
            }
            if (!flag) {
                JSONObject jsonObjectTmp = new JSONObject();
                jsonObjectTmp.put("account", uid);
                jsonObjectTmp.put("status", status);
                newJsonArray.put(jsonObjectTmp);
            }
            return newJsonArray.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            // A parse failure returns "" and drops the input JSON, so a caller that stores the
            // result loses its previous entries.
            return "";
        }
    }

    /**
     * Reading mode means a reader exists, its state is 3, and the static ReaderCompat.visibleFlag
     * is set.
     */
    public static boolean isReadingMode() {
        ReaderCompat reader = ReaderCompat.get(AppConfig.getContext());
        return reader != null && reader.getState() == 3 && ReaderCompat.visibleFlag;
    }

    /**
     * Unlike getReaderManagerCallback, this calls getSessionId without checking the ReaderCompat
     * instance for null.
     */
    public static String getReaderSessionId() {
        return ReaderCompat.get(AppConfig.getContext()).getSessionId();
    }

    /**
     * Returns null when there is no reader instance or when initReaderCallbacks has not installed
     * a callback yet.
     */
    public static ReaderManagerCallback getReaderManagerCallback() {
        ReaderCompat reader = ReaderCompat.get(AppConfig.getContext());
        if (reader != null) {
            return reader.readerCallback;
        }
        return null;
    }

    /**
     * Opens ReaderLoginActivity with request code 1005 and source novel_recombooks. The source,
     * batchId and sortCids are kept by RecomLoginCallback for use once a LoginEvent arrives.
     */
    public static void startLoginForRecom(Context context, String source, String batchId, Set<Long> sortCids) {
        PlayerHelper.prepare();
        // The subscription is made before the activity starts, so a LoginEvent posted by the login
        // screen finds the callback already registered.
        StatsLogger.subscribe(context, LoginEvent.class, new RecomLoginCallback(context, source, batchId, sortCids));
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1005);
        intent.putExtra("LOGIN_SOURCE", "novel_recombooks");
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public static void onSettingChanged(String key, String value) {
    }

    /**
     * Installs the core reader callbacks, the data service, the listeners and the statistics
     * listener only while the reader has no readerCallback, so later calls change nothing. They
     * all receive the application context rather than the caller's.
     */
    public static void initReaderCallbacks() {
        Context context = AppConfig.getContext();
        if (context != null && ReaderCompat.get(context).readerCallback == null) {
            ReaderCompat reader = ReaderCompat.get(context);
            reader.readerCallback = new NovelCoreReaderManagerCallbackImpl(context.getApplicationContext());
            reader.dataCallback = new DataServiceCallbackImpl(context.getApplicationContext());
            reader.readerListener = new ReaderListener();
            reader.listenerRegistry = ListenerRegistry.getInstance();
            reader.eventSink = new ReaderEvents();
            reader.enabled = true;
            reader.visible = false;
            StatisticHub.sInstance.listener = new NovelStatisticListenerImpl(context.getApplicationContext());
        }
    }

    public static String getSignInLink() {
        return new PrefStore("").getString("key_novel_sign_in_link", "");
    }

    public static void setNightModeHint(Context ctx, boolean isNight) {
    }

    /**
     * An http(s) URL opens in the light browser. Anything else goes to the app navigator, and it
     * is dropped without notice when no navigator is set.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "openUrlCompat param is invalid");
        } else if (url.startsWith("http") || url.startsWith("https")) {
            openLightBrowser(context, url);
        } else {
            NavigatorHost navigator = AppConfig.getNavigator().navigator;
            if (navigator != null) {
                ((UrlNavigator) navigator).openUrl(context, url, true);
            }
        }
    }

    /**
     * Cuts the protobuf catalog so that it ends at chapter cid, holding the book's write lock. An
     * empty cid deletes the file instead. It returns false only when reading, parsing or writing
     * throws.
     */
    public static boolean trimCatalogAfter(String src, String cid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(src);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(src, lock);
                }
                writeLock = lock.writeLock();
            }
            writeLock.lock();
            if (!TextUtils.isEmpty(cid)) {
                BookRecord book = BookRecord.parseFrom(new FileInputStream(getBookDirectoryFile(src)));
                List<ChapterRecord> catalogStrategy = book.chapters;
                if (catalogStrategy != null) {
                    int len = catalogStrategy.size();
                    int index = 0;
                    // Finds the first chapter whose cid matches, scanning from the start.
                    while (index < len && !TextUtils.equals(catalogStrategy.get(index).getCid(), cid)) {
                        index++;
                    }
                    // An unknown cid leaves the file untouched and still counts as success.
                    if (index == len) {
                        return true;
                    }
                    // Removes from the end back to just after the match. For chapters [a, b, c, d]
                    // and cid b, index is 1, so d and c are removed and [a, b] is written back.
                    for (int i = len - 1; i > index; i--) {
                        catalogStrategy.remove(i);
                    }
                    book.writeTo(new FileOutputStream(getBookDirectoryFile(src)));
                }
                return true;
            }
            File catalog = getBookDirectoryFile(src);
            if (catalog.exists()) {
                catalog.delete();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        } catch (Exception e3) {
            e3.printStackTrace();
            return false;
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Reads the reader's current "cid" value. getChapterCache and the reward-video handlers use it
     * to find the chapter being listened to.
     */
    public static String getCid() {
        return ReaderCompat.get(AppConfig.getContext()).getValue("cid");
    }

    /**
     * Returns the part of the stored book's sourceKey after its first underscore. For example
     * "src_1024" gives "1024", a key with no underscore is returned whole, and a key ending in an
     * underscore gives "".
     */
    public static String getChapterCode(long gid) {
        BaseModel model = BookDatabase.getInstance().getModel(String.valueOf(gid));
        if (!(model instanceof OnlineBookInfo)) {
            return "";
        }
        OfflineRecord info = (OnlineBookInfo) model;
        if (info != null) {
            String str = info.sourceKey;
            if (!TextUtils.isEmpty(str)) {
                // When there is no underscore, indexOf returns -1, so inx is 0 and substring
                // returns the whole key.
                int inx = str.indexOf("_") + 1;
                if (inx >= 0 && inx < str.length()) {
                    return str.substring(inx);
                }
            }
        }
        return "";
    }

    /**
     * True only when the chapter's extra start and end both parse as integers and end > start >=
     * 0. For example "0" and "10" pass, "5" and "5" fail, and a non-numeric value fails after
     * logging.
     */
    public static boolean hasValidRange(ChapterInfo chapter) {
        if (chapter != null) {
            ChapterExtra extra = chapter.extra;
            if (extra != null) {
                String s = extra.start;
                String e = extra.end;
                try {
                    int min = Integer.parseInt(s);
                    if (Integer.parseInt(e) > min && min >= 0) {
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * The text catalog file menu-<gid>.txt, in the same cache directory as the protobuf file.
     * writeCatalogFile and loadCatalogWithFallback use it. The directory is created when missing.
     */
    public static File getCatalogFile(String gid) {
        File filePath = new File(getNovelCacheDir(gid));
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        new Date();
        return new File(filePath, CommonUtils.join("menu-", gid, ".txt"));
    }

    /**
     * Reads the file with a single read into a buffer the size of the file and decodes it as
     * UTF-8. Any failure returns null.
     */
    public static String readFileText(File file) {
        int fileLen = Long.valueOf(file.length()).intValue();
        byte[] buffer = new byte[fileLen];
        try {
            FileInputStream stream2 = new FileInputStream(file);
            stream2.read(buffer);
            stream2.close();
            return new String(buffer, "UTF-8");
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return null;
    }

    /**
     * Prefers the text catalog when it parses with a version above zero or at least one item.
     * Otherwise it falls back to the protobuf catalog from loadCatalog, and finally to whatever
     * the text parse produced, which may be null.
     */
    public static ShelfData loadCatalogWithFallback(String src) {
        // loadCatalog takes and releases the same read lock on its own before this method takes it
        // again, so the two files are not read under one continuous lock hold.
        ShelfData catalog = loadCatalog(src);
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File catalogFile;
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(src);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(src, lock);
                }
                readLock = lock.readLock();
            }
            // saveCatalogWithLock calls this while already holding the write lock. This works
            // because a ReentrantReadWriteLock lets the thread that holds the write lock also take
            // the read lock.
            readLock.lock();
            catalogFile = getCatalogFile(src);
            // With no text catalog, the protobuf result is returned as it is, including null.
            if (!catalogFile.exists()) {
                return catalog;
            }
            ShelfData fileCatalog = ShelfData.parseFile(catalogFile);
            if (fileCatalog != null) {
                if (fileCatalog.getVersion() > 0 || (fileCatalog.getItems() != null && fileCatalog.getItems().size() > 0)) {
                    return fileCatalog;
                }
            }
            if (catalog != null) {
                return catalog;
            }
            return fileCatalog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
    }

    /**
     * Returns the protobuf catalog as ShelfData, or null when it is missing or unreadable. A file
     * that parses to nothing, has no chapters, or whose first chapter has offsetEnd 0 is deleted
     * under the read lock, so the next load sees no file at all.
     */
    public static ShelfData loadCatalog(String src) {
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File catalog;
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(src);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(src, lock);
                }
                readLock = lock.readLock();
            }
            readLock.lock();
            catalog = getBookDirectoryFile(src);
            if (!catalog.exists()) {
                return null;
            }
            FileInputStream file = new FileInputStream(catalog);
            BookRecord book = BookRecord.PARSER.parse(file);
            if (book == null) {
                catalog.delete();
                return null;
            }
            List<ChapterRecord> chapters = book.chapters;
            if (chapters.size() <= 0) {
                catalog.delete();
                return null;
            }
            // A first chapter with end offset 0 makes the whole file count as unusable, not just
            // that chapter.
            if (chapters.get(0).offsetEnd == 0) {
                catalog.delete();
                return null;
            }
            return convertToBookInfo(book);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
    }

    /**
     * The chapter's sourceInfo must split on "|" into exactly two parts. The signature is then
     * checked against the second part by SignatureVerifier.verify.
     */
    public static boolean isSameUser(ChapterInfo chapter, String sign) {
        if (chapter == null || chapter.extra == null || TextUtils.isEmpty(sign) || TextUtils.isEmpty(chapter.sourceInfo)) {
            return false;
        }
        // split takes a regex, so the pipe is escaped; an unescaped "|" would split between every
        // character.
        String[] split = chapter.sourceInfo.split("\\|");
        if (split.length != 2) {
            return false;
        }
        return SignatureVerifier.verify(sign, split[1]);
    }

    public static boolean isPortrait() {
        return AppConfig.getContext().getResources().getConfiguration().orientation == 1;
    }

    /**
     * Reads the inclusive byte range [start, end] of the file as UTF-8, decrypting it when decode
     * is set. It returns null for empty arguments, non-numeric or negative bounds, end < start, a
     * missing file or an I/O error.
     */
    public static String readFileRange(String novelCachePath, String start, String end, boolean decode) {
        if (!TextUtils.isEmpty(novelCachePath) && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            int s;
            int e;
            try {
                s = Integer.parseInt(start);
                e = Integer.parseInt(end);
                if (e < s || s < 0) {
                    return null;
                }
            } catch (Exception e2) {
                return null;
            }
            File temp = new File(novelCachePath);
            if (temp.exists()) {
                RandomAccessFile randomAccessFile = null;
                try {
                    // Both ends are inclusive. For example, start "10" and end "19" give a 10-byte
                    // buffer read from offset 10, and equal bounds read one byte.
                    byte[] data = new byte[((e - s) + 1)];
                    randomAccessFile = new RandomAccessFile(temp, "r");
                    randomAccessFile.seek((long) s);
                    int length = randomAccessFile.read(data);
                    // Nothing read, for instance when the start lies at or past the end of the
                    // file, returns "" rather than null.
                    if (length > 0) {
                        String str = new String(data, 0, length, StandardCharsets.UTF_8);
                        // Only the bytes actually read are decrypted, and the plain UTF-8 string
                        // built just before is replaced.
                        if (decode) {
                            str = decryptContent(Arrays.copyOf(data, length));
                        }
                        return str;
                    }
                    return "";
                } catch (FileNotFoundException e3) {
                    e3.printStackTrace();
                    return null;
                } catch (IOException e4) {
                    e4.printStackTrace();
                    return null;
                } finally {
                    IoUtils.closeQuietly(randomAccessFile);
                }
            }
        }
        return null;
    }

    /**
     * Decrypts through NativeBds.dae1 with the "novel_" argument and decodes the result as UTF-8.
     * A null input or any failure gives "", never null.
     */
    public static String decryptContent(byte[] b) {
        if (b == null) {
            return "";
        }
        try {
            return new String(NativeBds.dae1("novel_", b), StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Same check as hasDownloadedDir, but it returns false at once when SdcardState reports
     * storage unavailable, and it uses NovelDiffUtility.getGidDir for the path.
     */
    public static boolean isDownloadedWithStorage(long id) {
        if (!SdcardState.isAvailable()) {
            return false;
        }
        String novelDir = NovelDiffUtility.getGidDir(id);
        File file = new File(novelDir);
        return file.exists() && file.isDirectory();
    }

    public static void openReadHistory(Context ctx) {
        try {
            // The app's own reading history screen stands in for the web history page.
            ReadHistoryActivity.Companion.launch(ctx);
            SessionReporter.getInstance().report(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes "" as the default to PlayerHelper.getUid, whereas the account-entry helpers pass
     * null.
     */
    public static String getAccountId() {
        AppConfig.getContext();
        return PlayerHelper.getUid("");
    }

    /**
     * Opens ReaderLoginActivity with request code 1001 and source novel_personal. Unlike
     * startLoginForRecom, nothing is subscribed to hear the login result.
     */
    public static void openLoginForPersonal(Context ctx) {
        PlayerHelper.prepare();
        Intent intent = new Intent(ctx, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1001);
        intent.putExtra("LOGIN_SOURCE", "novel_personal");
        intent.addFlags(268435456);
        ctx.startActivity(intent);
    }

    /**
     * Returns -1 for an empty or non-numeric string, for example "12a", after logging. A real "-1"
     * gives the same result.
     */
    public static long parseLongOrDefault(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            try {
                return Long.valueOf(cid);
            } catch (NumberFormatException e) {
                Logger.error(TAG);
            }
        }
        return -1L;
    }

    /**
     * Copies a protobuf BookRecord into ShelfData, one CatalogItem per chapter, in the order
     * stored. Returns null only for a null record.
     */
    public static ShelfData convertToBookInfo(BookRecord book) {
        if (book == null) {
            return null;
        }
        ShelfData bookInfo = new ShelfData();
        Object nameValue = book.name;
        String name;
        // Each text field holds either a String or a LazyString. A LazyString is decoded as UTF-8,
        // and when its bytes are valid UTF-8 the String is stored back into the record, so later
        // reads skip the decoding.
        if (nameValue instanceof String) {
            name = (String) nameValue;
        } else {
            LazyString lazy = (LazyString) nameValue;
            name = lazy.toUtf8String();
            if (lazy.isValidUtf8()) {
                book.name = name;
            }
        }
        bookInfo.setName(name);
        Object offlineUrlValue = book.offlineUrl;
        String offlineUrl;
        if (offlineUrlValue instanceof String) {
            offlineUrl = (String) offlineUrlValue;
        } else {
            LazyString lazy = (LazyString) offlineUrlValue;
            offlineUrl = lazy.toUtf8String();
            if (lazy.isValidUtf8()) {
                book.offlineUrl = offlineUrl;
            }
        }
        bookInfo.setOfflineUrl(offlineUrl);
        bookInfo.setVersion(book.version);
        Object extraValue = book.extra;
        String extra;
        if (extraValue instanceof String) {
            extra = (String) extraValue;
        } else {
            LazyString lazy = (LazyString) extraValue;
            extra = lazy.toUtf8String();
            if (lazy.isValidUtf8()) {
                book.extra = extra;
            }
        }
        bookInfo.setExtra(extra);
        bookInfo.setOptimize(book.optimize);
        bookInfo.setFree(String.valueOf(book.free));
        Object ownerValue = book.owner;
        String owner;
        if (ownerValue instanceof String) {
            owner = (String) ownerValue;
        } else {
            LazyString lazy = (LazyString) ownerValue;
            owner = lazy.toUtf8String();
            if (lazy.isValidUtf8()) {
                book.owner = owner;
            }
        }
        bookInfo.setOwner(owner);
        Object cardDataValue = book.cardData;
        String cardData;
        if (cardDataValue instanceof String) {
            cardData = (String) cardDataValue;
        } else {
            LazyString lazy = (LazyString) cardDataValue;
            cardData = lazy.toUtf8String();
            if (lazy.isValidUtf8()) {
                book.cardData = cardData;
            }
        }
        // The record's cardData is stored as the ShelfData update time.
        bookInfo.setUpdateTime(cardData);
        List<CatalogItem> items = new LinkedList<>();
        for (ChapterRecord chapter : book.chapters) {
            CatalogItem catalog = new CatalogItem();
            catalog.setCid(chapter.getCid());
            Object titleValue = chapter.title;
            String title;
            if (titleValue instanceof String) {
                title = (String) titleValue;
            } else {
                LazyString lazy = (LazyString) titleValue;
                title = lazy.toUtf8String();
                if (lazy.isValidUtf8()) {
                    chapter.title = title;
                }
            }
            catalog.setTitle(title);
            // The content offsets are copied unchanged; readFileRange and hasValidRange later work
            // on this start/end pair.
            catalog.setContentOffsetStart(chapter.offsetStart);
            catalog.setContentOffsetEnd(chapter.offsetEnd);
            Object freeValue = chapter.free;
            String free;
            if (freeValue instanceof String) {
                free = (String) freeValue;
            } else {
                LazyString lazy = (LazyString) freeValue;
                free = lazy.toUtf8String();
                if (lazy.isValidUtf8()) {
                    chapter.free = free;
                }
            }
            catalog.setFree(free);
            catalog.setUpdateTime(chapter.updateTime);
            catalog.setPurchase(chapter.purchase);
            Object encryptValue = chapter.encrypt;
            String encrypt;
            if (encryptValue instanceof String) {
                encrypt = (String) encryptValue;
            } else {
                LazyString lazy = (LazyString) encryptValue;
                encrypt = lazy.toUtf8String();
                if (lazy.isValidUtf8()) {
                    chapter.encrypt = encrypt;
                }
            }
            catalog.setEncrypt(encrypt);
            Object urlValue = chapter.url;
            String url;
            if (urlValue instanceof String) {
                url = (String) urlValue;
            } else {
                LazyString lazy = (LazyString) urlValue;
                url = lazy.toUtf8String();
                if (lazy.isValidUtf8()) {
                    chapter.url = url;
                }
            }
            catalog.setUrl(url);
            Object datapathValue = chapter.datapath;
            String datapath;
            if (datapathValue instanceof String) {
                datapath = (String) datapathValue;
            } else {
                LazyString lazy = (LazyString) datapathValue;
                datapath = lazy.toUtf8String();
                if (lazy.isValidUtf8()) {
                    chapter.datapath = datapath;
                }
            }
            catalog.setDatapath(datapath);
            catalog.setNumber(chapter.number);
            items.add(catalog);
        }
        bookInfo.setItems(items);
        if (items.size() > 0) {
            // lastCid is taken from the item that CommonUtils.getItem returns for index argument
            // 1. It stays unset when the record has no chapters.
            bookInfo.setLastCid(((CatalogItem) CommonUtils.getItem(items, 1)).getCid());
        }
        return bookInfo;
    }

    /**
     * Returns the last_update_time number from the state's JSON content. A null state gives 0, and
     * a parse failure or a missing key also gives 0 after logging.
     */
    public static long getLastUpdateTime(ConnectionState config) {
        if (config == null) {
            return 0;
        }
        long time = 0;
        try {
            time = new JSONObject(config.content).getLong("last_update_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Converts the text with StorageConfig.hexToBytes and decrypts the bytes. When the conversion
     * yields null or anything throws, the input is returned unchanged, so callers may receive the
     * encoded text as it was.
     */
    public static String decodeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] str = StorageConfig.hexToBytes(content.toCharArray());
            if (str == null) {
                return content;
            }
            return decryptContent(str);
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
            return content;
        }
    }

    /**
     * For userId "u1", bookId "b2" and chapterId "c3", this returns "u1_b2_c3". It returns null
     * while any of the three is empty.
     */
    public static String getSessionKey() {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return null;
        }
        return userId + "_" + bookId + "_" + chapterId;
    }

    /**
     * Dispatches a PostSaveEvent with the book and user id through StatsLogger.
     */
    public static void postSaveEvent(OnlineBookInfo book, String userId) {
        StatsLogger.dispatch(new PostSaveEvent(book, userId));
    }

    /**
     * param is appended directly to url with nothing inserted between them, so it must carry its
     * own separator. The page is requested with GET and asks for the common params.
     */
    public static void openDiscoveryPage(Context ctx, String url, String param) {
        Intent intent = new Intent();
        intent.setClass(ctx, NovelWebActivity.class);
        intent.putExtra("url", url + param);
        intent.putExtra("key_request_url", url + param);
        intent.putExtra("key_request_method", "get");
        intent.putExtra("key_need_params", true);
        NovelUtils.startIntentSafely(ctx, intent);
    }

    /**
     * Returns 0 when nothing is stored. The -1 branch is reached only if getSharedPreferences
     * returns null.
     */
    public static int getFontLevel() {
        SharedPreferences settings = AppConfig.getContext().getSharedPreferences("sp_novel", 0);
        if (settings != null) {
            return settings.getInt("sp_font_level", 0);
        }
        return -1;
    }

    public static void setFontLevel(int level) {
        SharedPreferences settings = AppConfig.getContext().getSharedPreferences("sp_novel", 0);
        if (settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                editor.putInt("sp_font_level", level);
                editor.apply();
            }
        }
    }

    /**
     * Formats the time left until the timeRemain timestamp in milliseconds as minutes, hours plus
     * minutes, or days plus hours plus minutes, after prefix. One minute or less remaining gives
     * null.
     */
    public static String formatRemainingTime(String prefix, long timeRemain) {
        Context context = AppConfig.getContext();
        long remain = timeRemain - System.currentTimeMillis();
        if (remain <= 60000) {
            return null;
        }
        StringBuilder remainingTime = new StringBuilder();
        long minute = remain / 60000;
        String minuteStr = context.getResources().getString(R.string.novel_temp_free_minute);
        if (minute < 60) {
            return remainingTime.append(prefix).append(minute).append(minuteStr).toString();
        }
        // For 150 minutes left, hour is 2 and minuete_h is 30, and CommonUtils.appendDuration adds
        // the 30 minutes after "2" and the hour unit.
        long hour = minute / 60;
        long minuete_h = minute - (60 * hour);
        String hourString = context.getResources().getString(R.string.novel_temp_free_hour);
        if (hour < 24) {
            return CommonUtils.appendDuration(remainingTime.append(prefix).append(hour).append(hourString), minuete_h, minuteStr);
        }
        // For 1590 minutes left, hour is 26, minutes 30 and day 1, giving prefix, 1, the day unit,
        // 2, the hour unit, 30 and the minute unit. Here minutes are always appended, even when
        // zero.
        long day = hour / 24;
        return remainingTime.append(prefix).append(day).append(context.getResources().getString(R.string.novel_temp_free_day)).append(hour - (24 * day)).append(hourString).append(minuete_h).append(minuteStr).toString();
    }

    /**
     * Keys are page, type and name. If a put fails, the object built so far is still returned.
     */
    public static String buildPageJson(String pageName, String fromAction, String readPosition) {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("page", pageName);
            paramObj.put("type", fromAction);
            paramObj.put("name", readPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj.toString();
    }

    /**
     * offsetStart is stored under "source" and offsetEnd under "autobuy". A null cid becomes "" so
     * its key is kept, while the other null values are left out, since org.json's put with a null
     * value removes the key.
     */
    public static String buildWebDataUrl(String gid, String cid, String offsetStart, String extra, String webData, String offsetEnd) {
        if (cid == null) {
            cid = "";
        }
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("gid", gid);
            paramObj.put("source", offsetStart);
            paramObj.put("extra", extra);
            paramObj.put("cid", cid);
            paramObj.put("webdata", webData);
            paramObj.put("autobuy", offsetEnd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The one-argument URLEncoder.encode uses the platform default charset.
        return URLEncoder.encode(paramObj.toString());
    }

    public static String getBookIdPlaceholder(long gid) {
        AppConfig.getContext();
        PlayerHelper.prepare();
        return null;
    }

    /**
     * Returns the showguide flag of the first entry whose account matches the current uid. It
     * returns false when there is no entry, the preference is empty, or parsing fails.
     */
    public static boolean getShowGuide(Context context, String keyname) {
        String jsonString = PreferenceManager.getDefaultSharedPreferences(context).getString(keyname, "");
        if (!TextUtils.isEmpty(jsonString)) {
            String uid = PlayerHelper.getUid(null);
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        return jsonObject.getBoolean("showguide");
                    }
                }
            } catch (Throwable th) {
                if (DEBUG) {
                    th.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns "" for empty arguments, unparsable JSON or a missing key. A value that is not a
     * string is returned in its string form.
     */
    public static String getJsonString(String jsondata, String key) {
        if (TextUtils.isEmpty(jsondata) || TextUtils.isEmpty(key)) {
            return "";
        }
        String value = "";
        try {
            value = new JSONObject(jsondata).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds a NovelWebActivity intent from the map's url, method, args, title, needParams and
     * pagetype. It returns null for an empty map, an empty url, or a pagetype other than "0", "1"
     * or "3".
     */
    public static Intent buildDiscoveryIntent(Context context, HashMap<String, String> map) {
        if (map != null && map.size() > 0) {
            // remove takes these keys out of the caller's map, so any entries left afterwards are
            // the ones not used here.
            String url = map.remove("url");
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String method = map.remove("method");
            String args = map.remove("args");
            String title = map.remove("title");
            String needParams = map.remove("needParams");
            String pageType = map.remove("pagetype");
            Intent intent;
            if (TextUtils.equals(pageType, "0")) {
                intent = new Intent(context, NovelWebActivity.class);
            } else if (TextUtils.equals(pageType, "1")) {
                intent = new Intent(context, NovelWebActivity.class);
            } else {
                if (!TextUtils.equals(pageType, "3")) {
                    return null;
                }
                intent = new Intent(context, NovelWebActivity.class);
            }
            intent.putExtra("url", url);
            intent.putExtra("key_request_url", url);
            intent.putExtra("key_request_method", method);
            intent.putExtra("key_request_postdata", args);
            intent.putExtra("key_novel_title", title);
            // True only when needParams is exactly the empty string; a missing needParams key
            // (null) gives false.
            intent.putExtra("key_need_params", TextUtils.equals(needParams, ""));
            // An Activity context can start the intent as it is. Any other context gets flag
            // 268435456 added.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            return intent;
        }
        return null;
    }

    /**
     * Deletes the protobuf catalog file under the book's write lock, just as deleteCatalog does
     * for the text catalog.
     */
    public static void deleteBookDirectory(String gid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(gid);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, lock);
                }
                writeLock = lock.writeLock();
            }
            writeLock.lock();
            File file = getBookDirectoryFile(gid);
            if (file.exists()) {
                file.delete();
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Pairs keys[i] with values[i]. Null arrays or arrays of different lengths give "". A repeated
     * key keeps the later value.
     */
    public static String buildJson(String[] keys, String[] values) {
        if (keys != null && values != null && keys.length == values.length) {
            try {
                JSONObject object = new JSONObject();
                int length = keys.length;
                for (int i = 0; i < length; i++) {
                    object.put(keys[i], values[i]);
                }
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Passes its arguments through unchanged with truncate false. Per mergeCatalog's parameters,
     * max is the merge mode, path is the anchor cid, count is append and b is optimize.
     */
    public static boolean saveCatalogEntry(String key, String e, String path, ShelfData info, int max, boolean count, boolean b) {
        return saveCatalogWithLock(key, e, path, info, max, count, b, false);
    }

    /**
     * Writes the text catalog with no lock of its own. Its callers, saveCatalog and
     * saveCatalogWithLock, hold the book's write lock around it.
     */
    public static boolean writeCatalogFile(ShelfData merged, String src) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(getCatalogFile(src));
            StringBuilder save = new StringBuilder();
            // The header line holds eight fields separated by ";": src, tag, version, extra,
            // optimize, free, data URL and update time.
            save.append(src).append(";").append(merged.getTag()).append(";").append(merged.getVersion()).append(";").append(merged.getExtra()).append(";").append(merged.isOptimize()).append(";").append(merged.getFree()).append(";").append(merged.getDataUrl()).append(";").append(merged.getUpdateTime());
            for (CatalogItem item : merged.getItems()) {
                // Each chapter follows on its own line with twelve ";"-separated fields, from cid
                // and title through number and public status.
                save.append(System.getProperty("line.separator")).append(item.getCid()).append(";").append(item.getTitle()).append(";").append(item.getContentOffsetStart()).append(";").append(item.getContentOffsetEnd()).append(";").append(item.getFree()).append(";").append(item.getUpdateTime()).append(";").append(item.getPurchase()).append(";").append(item.getEncrypt()).append(";").append(item.getUrl()).append(";").append(item.getDatapath()).append(";").append(item.getNumber()).append(";").append(item.getPublicStatus());
            }
            // getBytes with no charset encodes with the platform default.
            outputStream.write(save.toString().getBytes());
            outputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e2.getMessage());
            }
            e2.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Merges info into the stored catalog and rewrites the text file under the book's write lock.
     * It forwards start as the anchor cid, count as the mode, optimize as append, end as optimize
     * and b as truncate. The max argument is not passed on.
     */
    public static boolean saveCatalogWithLock(String src, String max, String start, ShelfData info, int count, boolean optimize, boolean end, boolean b) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(src);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(src, lock);
                }
                writeLock = lock.writeLock();
            }
            writeLock.lock();
            // The stored copy is loaded while the write lock is held, so no other writer can
            // change the file between the load and the write.
            ShelfData merged = mergeCatalog(loadCatalogWithFallback(src), start, info, count, optimize, end, b);
            // An empty or null merge result leaves the existing file as it is and returns false.
            if (merged == null || merged.getItems() == null || merged.getItems().size() == 0) {
                return false;
            }
            return writeCatalogFile(merged, src);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Writes info as it is, with no merging, under the write lock. It returns false for null info
     * or an empty src.
     */
    public static boolean saveCatalog(ShelfData info, String src) {
        if (info != null && src != null && !src.equals("")) {
            ReentrantReadWriteLock.WriteLock writeLock = null;
            try {
                synchronized (lockMonitor) {
                    ReentrantReadWriteLock lock = fileLocks.get(src);
                    if (lock == null) {
                        lock = new ReentrantReadWriteLock();
                        fileLocks.put(src, lock);
                    }
                    writeLock = lock.writeLock();
                }
                writeLock.lock();
                return writeCatalogFile(info, src);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e(TAG, "error message : " + e.getMessage());
                }
                e.printStackTrace();
                return false;
            } finally {
                if (writeLock != null) {
                    writeLock.unlock();
                }
            }
        }
        return false;
    }

    /**
     * Reads the stored reward-video state, shows a toast and reports whether playback may go on.
     * Only "complete" returns true, and it also answers the pending readerCallback. A pending
     * callback of type 2 is answered at once with false, before the state is read.
     */
    public static boolean checkEncourageVideo(Context context) {
        ReaderCallback callback = readerCallback;
        int state = 2;
        String encourageVideoTips = null;
        if (callback != null) {
            int type = callbackType;
            if (type == 2) {
                callback.onResult(type, 0);
                readerCallback = null;
                return false;
            }
        }
        // Defaults to "unclick" when unset, which maps to state -1 below.
        String videoState = PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext()).getString("novel_eva_video_state", "unclick");
        if (TextUtils.isEmpty(videoState)) {
            return false;
        }
        boolean canContinue = true;
        // "complete" maps to 0, "reward_not_complete" to 1, and "not_complete" keeps the initial
        // 2. Any other value, including "unclick", becomes -1.
        switch (videoState) {
            case "complete":
                state = 0;
                break;
            case "reward_not_complete":
                state = 1;
                break;
            case "not_complete":
                break;
            default:
                state = -1;
                break;
        }
        switch (state) {
            case 0: {
                ReaderCallback current = readerCallback;
                if (current != null) {
                    current.onResult(callbackType, 0);
                    readerCallback = null;
                }
                encourageVideoTips = "已看完视频，可继续听书";
                break;
            }
            case 1:
                encourageVideoTips = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                canContinue = false;
                break;
            case 2:
                encourageVideoTips = context.getString(R.string.novel_video_not_complete);
                canContinue = false;
                break;
            // Any other state, including "unclick", returns false with no toast.
            default:
                canContinue = false;
                break;
        }
        if (!TextUtils.isEmpty(encourageVideoTips)) {
            ToastBuilder.create(context, encourageVideoTips).show(false);
        }
        // Reached on every path after the state is read, so a result is acted on once. The early
        // returns above skip this reset.
        PendingBook.setVideoState("unclick");
        return canContinue;
    }

    /**
     * Same state mapping as checkEncourageVideo, but it returns nothing. On "complete" with no
     * pending callback, it schedules reading aloud to resume when a listen reward for the current
     * chapter is still running.
     */
    public static void handleListenRewardVideo(Context context) {
        ReaderCallback callback = readerCallback;
        int state = 2;
        String tips = null;
        if (callback != null) {
            int type = callbackType;
            if (type == 2) {
                callback.onResult(type, 0);
                readerCallback = null;
                return;
            }
        }
        String videoState = PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext()).getString("novel_eva_video_state", "unclick");
        if (TextUtils.isEmpty(videoState)) {
            return;
        }
        switch (videoState) {
            case "complete":
                state = 0;
                break;
            case "reward_not_complete":
                state = 1;
                break;
            case "not_complete":
                break;
            default:
                state = -1;
                break;
        }
        switch (state) {
            case 0: {
                // The generic completion tip applies when no callback is pending and no reward is
                // left to resume. Both other paths replace it with the fixed text below.
                tips = context.getString(R.string.novel_video_complete);
                ReaderCallback current = readerCallback;
                if (current != null) {
                    current.onResult(callbackType, 0);
                    readerCallback = null;
                } else {
                    // resume reading aloud only while the reward is still valid
                    TtsRewardRecord record = ListenRecordStore.query(getCid());
                    boolean resume;
                    // The expiry defaults to -1, so with nothing stored the current time is never
                    // below it and nothing resumes.
                    if (record != null && record.rewardDuration > 0L && System.currentTimeMillis()
                            < SpManager.get("NOVEL_SP_READER").prefs.getLong("key_legal_tts_reward_play_expire_time", -1L)) {
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one. ResumeListenTask runs about one second later.
                        new Handler().postDelayed(new ResumeListenTask(), 1000L);
                        resume = true;
                    } else {
                        resume = false;
                    }
                    if (!resume) {
                        break;
                    }
                }
                tips = "观看视频完成，开始朗读本章";
                break;
            }
            case 1:
                tips = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
            case 2:
                tips = context.getString(R.string.novel_video_not_complete);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastBuilder.create(context, tips).show(false);
        }
        PendingBook.setVideoState("unclick");
    }

    /**
     * The item's cid must split on "|" into exactly two parts, which are checked against each
     * other by SignatureVerifier.verifySignature.
     */
    public static boolean isChapterLinkValid(CatalogItem catalog) {
        if (catalog == null || TextUtils.isEmpty(catalog.getCid())) {
            return false;
        }
        String[] split = catalog.getCid().split("\\|");
        if (split.length != 2) {
            return false;
        }
        return SignatureVerifier.verifySignature(split[0], split[1]);
    }

    /**
     * Combines the stored catalog localInfo with serverInfo according to max. Mode 0 takes the
     * server list whole. Mode 1 appends the server chapters after anchor cid src. Mode 2 takes the
     * server list but keeps known local content offsets. Any other mode, or a failed precondition,
     * gives null.
     */
    public static ShelfData mergeCatalog(ShelfData localInfo, String src, ShelfData serverInfo, int max, boolean append, boolean optimize, boolean truncate) {
        ShelfData result = null;
        List<CatalogItem> leftCatalogList = null;
        // A stored catalog with an empty item list counts as no stored catalog.
        if (localInfo != null && localInfo.getItems().size() > 0) {
            leftCatalogList = localInfo.getItems();
        }
        List<CatalogItem> rightCatalogList = serverInfo.getItems();
        // Mode 0: the server list replaces the stored one, and a null server list gives null.
        if (max == 0) {
            if (rightCatalogList == null) {
                return null;
            }
            result = buildCatalogInfo(rightCatalogList, append, optimize, truncate, serverInfo.getUpdateTime());
        } else if (1 == max) {
            String updateTime = serverInfo.getUpdateTime();
            // Mode 1 reads localInfo directly, so it needs a stored catalog. An empty stored list
            // gives null.
            leftCatalogList = localInfo.getItems();
            if (leftCatalogList != null && leftCatalogList.size() != 0) {
                ShelfData info = new ShelfData();
                int len = leftCatalogList.size();
                // Truncate: searches from the end for src and drops everything after it. If the
                // anchor's number is 2, the version becomes its position plus one. When src is not
                // found, the whole list is kept.
                if (truncate) {
                    CatalogItem endCatalog = null;
                    int last = len - 1;
                    int index;
                    for (index = last; index >= 0; index--) {
                        endCatalog = leftCatalogList.get(index);
                        if (endCatalog != null && TextUtils.equals(src, endCatalog.getCid())) {
                            break;
                        }
                    }
                    if (index >= 0 && endCatalog != null) {
                        if (endCatalog.getNumber() == 2) {
                            info.setVersion(index + 1);
                        }
                        for (int j = last; j > index; j--) {
                            leftCatalogList.remove(j);
                        }
                    }
                    info.setItems(leftCatalogList);
                } else if (append) {
                    if (!TextUtils.equals(src, leftCatalogList.get(len - 1).getCid())) {
                        return result;
                    }
                    info.setItems(leftCatalogList);
                    info.setVersion(localInfo.getVersion());
                } else {
                    max = localInfo.getVersion();
                    // Otherwise the stored version counts the chapters to keep, and the chapter at
                    // that position must be src. For example, with 10 items, version 6 and src
                    // equal to the sixth cid, items at indices 9 down to 6 are removed.
                    if (max > len || !TextUtils.equals(leftCatalogList.get(max - 1).getCid(), src)) {
                        return result;
                    }
                    for (int k = len - 1; k >= max; k--) {
                        leftCatalogList.remove(k);
                    }
                    info.setItems(leftCatalogList);
                }
                // With 5 stored items [c1..c5], version 5, anchor c5 and server items [c6, c7],
                // neither append nor truncate, the result has 7 items and version 7.
                leftCatalogList.addAll(rightCatalogList);
                info.setItems(leftCatalogList);
                AppConfig.getContext();
                info.setOwner(PlayerHelper.getUid(""));
                info.setOptimize(optimize);
                info.setUpdateTime(updateTime);
                if (!append && !truncate) {
                    info.setVersion(leftCatalogList.size());
                }
                result = info;
            }
        } else if (2 == max) {
            if (rightCatalogList == null) {
                return null;
            }
            if (max == 2 && leftCatalogList != null && leftCatalogList.size() != 0) {
                Map<String, CatalogItem> leftCatalogMap = new HashMap<>();
                for (CatalogItem catalog : leftCatalogList) {
                    leftCatalogMap.put(catalog.getCid(), catalog);
                }
                // keep the downloaded content range of chapters the server sends without one
                for (CatalogItem catalog2 : rightCatalogList) {
                    CatalogItem localCatalog = leftCatalogMap.remove(catalog2.getCid());
                    // Offsets are carried over only when the local copy has a real range and the
                    // server sends 0/0. They are not carried when the chapter went from free "1"
                    // to "0" with purchase 0. Carried items are marked with number 2.
                    if (localCatalog != null && localCatalog.getContentOffsetStart() >= 0 && localCatalog.getContentOffsetEnd() > 0
                            && catalog2.getContentOffsetStart() == 0 && catalog2.getContentOffsetEnd() == 0
                            && !(localCatalog.getFree().equals("1") && catalog2.getFree().equals("0") && catalog2.getPurchase() == 0)) {
                        catalog2.setContentOffsetStart(localCatalog.getContentOffsetStart());
                        catalog2.setContentOffsetEnd(localCatalog.getContentOffsetEnd());
                        catalog2.setNumber(2);
                    }
                }
            }
            result = buildCatalogInfo(rightCatalogList, append, optimize, truncate, serverInfo.getUpdateTime());
        }
        return result;
    }

    /**
     * Wraps a list as ShelfData owned by the current uid. The version is set to the item count
     * only when neither append nor truncate is set.
     */
    public static ShelfData buildCatalogInfo(List<CatalogItem> catalogList, boolean append, boolean optimize, boolean truncate, String updateTime) {
        ShelfData retInfo = new ShelfData();
        retInfo.setItems(catalogList);
        AppConfig.getContext();
        retInfo.setOwner(PlayerHelper.getUid(""));
        retInfo.setOptimize(optimize);
        retInfo.setUpdateTime(updateTime);
        if (!append && !truncate) {
            retInfo.setVersion(retInfo.getItems().size());
        }
        return retInfo;
    }

    /**
     * Returns -1.0 for an empty or non-numeric string, after logging.
     */
    public static float parseFloatOrDefault(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            try {
                return Float.valueOf(cid);
            } catch (NumberFormatException e) {
                Logger.error(TAG);
            }
        }
        return -1.0f;
    }

    /**
     * Returns -1 for an empty, non-numeric or out-of-range string, after logging.
     */
    public static int parseIntOrDefault(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            try {
                return Integer.valueOf(cid);
            } catch (NumberFormatException e) {
                Logger.error(TAG);
            }
        }
        return -1;
    }

    /**
     * Converts a stored catalog into the reader's ChapterDirectory, keyed by the catalog's name.
     * It returns null for a null or empty catalog, and logs the conversion time as a statistic.
     */
    public static ChapterDirectory toFileCatalog(ShelfData catalog) {
        long startTime = System.currentTimeMillis();
        if (catalog == null || catalog.getItems().size() == 0) {
            return null;
        }
        if (DEBUG) {
            Log.d("ReaderStart", "transferCatalog FileCatalogInfo START --->");
        }
        List<CatalogItem> list = catalog.getItems();
        String bookId = catalog.getName();
        ChapterDirectory fileCatalogInfo = new ChapterDirectory(bookId, catalog.isOptimize(), null);
        fileCatalogInfo.version = catalog.getVersion();
        for (CatalogItem item : list) {
            JSONObject json = new JSONObject();
            try {
                // Each entry carries a small JSON with the item's sourceUrl. A failed put leaves
                // "{}".
                json.put("sourceUrl", item.getSource());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            ChapterEntry entry = new ChapterEntry(item.getCid(), item.getTitle(), json.toString());
            // Offsets are passed as decimal strings, which hasValidRange later parses back into
            // numbers.
            entry.extra = new ChapterExtra(item.getCid(), String.valueOf(item.getContentOffsetStart()), String.valueOf(item.getContentOffsetEnd()), item.getDatapath(), item.getUrl(), item.getEncrypt(), null);
            entry.free = item.getFree();
            entry.publicStatus = item.getPublicStatus();
            item.getUpdateTime();
            item.getPurchase();
            entry.remark = item.getRemark();
            entry.note = item.getNote();
            entry.contentPath = item.getContentPath();
            entry.extraData = item.getExtraData();
            fileCatalogInfo.addEntry(entry);
        }
        StatisticsLogger.logEvent("start_reader_s3", "transfer_file2catalog", "" + (System.currentTimeMillis() - startTime), bookId, "");
        boolean debug = DEBUG;
        if (debug) {
            Log.d("ReaderStart", CommonUtils.newBuilder("transferCatalog  --->").append(System.currentTimeMillis() - startTime).append("").toString());
        }
        catalog.getDataUrl();
        if (list.size() > 0) {
            fileCatalogInfo.lastCid = ((CatalogItem) CommonUtils.getItem(list, 1)).getCid();
            if (debug) {
                Log.d(TAG, "transferCatalog FileCatalogInfo END");
            }
            return fileCatalogInfo;
        }
        return null;
    }

    /**
     * Builds the reader's ChapterInfo from a fetched chapter under chapter id cid. Content and
     * text are cleaned only when both are present. Pay, reward, encrypt and price details are
     * copied only when present.
     */
    public static ChapterInfo buildBookInfo(String cid, NovelChapter chapter) {
        boolean hasContent;
        String result = chapter.getContent();
        String data = chapter.getEncodedText();
        // The content must have text other than whitespace, and the encoded text must be
        // non-empty. Otherwise both are passed on as they arrived.
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(result.trim()) || TextUtils.isEmpty(data)) {
            hasContent = false;
        } else {
            hasContent = true;
        }
        if (hasContent) {
            result = result.trim();
            // The text is decoded, or left as it is if decoding fails, and is made to end with
            // CRLF.
            data = decodeContent(data);
            if (!data.endsWith("\r\n")) {
                data = CommonUtils.concat(data, "\r\n");
            }
        }
        String extra = "";
        try {
            JSONObject json = new JSONObject();
            json.put("use_native_cache", false);
            json.put("cid", chapter.getCid());
            // status_code is stored as a string in extra, while the constructor gets the numeric
            // code.
            json.put("status_code", String.valueOf(chapter.getStatusCode()));
            extra = json.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ChapterInfo sourceBook = new ChapterInfo(chapter.getCid(), result, data, extra, chapter.getStatusCode(), chapter.getFlag());
        sourceBook.chapterId = cid;
        if (!TextUtils.isEmpty(chapter.getPayInfo())) {
            sourceBook.payInfo = chapter.getPayInfo();
        }
        if (!TextUtils.isEmpty(chapter.getRewardInfo())) {
            sourceBook.rewardInfo = chapter.getRewardInfo();
        }
        if (!TextUtils.isEmpty(chapter.getRewardInfo())) {
            sourceBook.rewardInfo = chapter.getRewardInfo();
        }
        if (!TextUtils.isEmpty(chapter.getEncryptInfo())) {
            sourceBook.encryptInfo = chapter.getEncryptInfo();
        }
        NovelChapter.PriceInfo priceInfo = chapter.getPriceInfo();
        if (!(priceInfo == null || TextUtils.isEmpty(priceInfo.price))) {
            // A price is attached only when its price string is non-empty.
            sourceBook.price = new ChapterPrice(priceInfo.price, priceInfo.originalPrice, priceInfo.discount, priceInfo.tips);
        }
        return sourceBook;
    }

    /**
     * Rebuilds from a new chapter while keeping the old ChapterInfo's chapterId. No other field of
     * the old object is reused.
     */
    public static ChapterInfo rebuildBookInfo(ChapterInfo chapterInfo, NovelChapter book) {
        return buildBookInfo(chapterInfo.chapterId, book);
    }

    /**
     * Records a reader-tail hit when title is "readertail", then posts a ReaderActionCallback for
     * the URL. It always returns true.
     */
    public static boolean handleReaderAction(Context context, String url, String title) {
        if (TextUtils.equals(title, "readertail")) {
            ReaderTailTracker.track();
        }
        StatsLogger.post(new ReaderActionCallback(context, url));
        return true;
    }

    /**
     * Same directory choice as getNovelCacheDir but for the chapter cache, calling
     * PlayerHelper.prepare before each return.
     */
    public static String getChapterCacheDir(String gid) {
        String cacheDir = StorageConfig.getStoragePath("download_chapter_cache");
        if (!TextUtils.isEmpty(cacheDir)) {
            String separator = File.separator;
            if (new File(CommonUtils.appendPath(CommonUtils.newBuilder(cacheDir), separator, gid)).exists()) {
                AppConfig.getContext();
                PlayerHelper.prepare();
                return CommonUtils.appendPath(new StringBuilder().append(cacheDir), separator, gid);
            }
            String externalDir = StorageConfig.getExternalPath("/vendor/searchbox/download_chapter_cache");
            if (!TextUtils.isEmpty(externalDir) && new File(CommonUtils.appendPath(CommonUtils.newBuilder(externalDir), separator, gid)).exists()) {
                AppConfig.getContext();
                PlayerHelper.prepare();
                return CommonUtils.appendPath(new StringBuilder().append(externalDir), separator, gid);
            }
        }
        String defaultDir = StorageConfig.getStoragePath("download_chapter_cache");
        AppConfig.getContext();
        PlayerHelper.prepare();
        return CommonUtils.appendPath(CommonUtils.newBuilder(defaultDir), File.separator, gid);
    }

    /**
     * Uses the internal cache path when the book's directory already exists there, then the
     * external path if that one exists. Otherwise it falls back to the internal path, without
     * creating the directory.
     */
    public static String getNovelCacheDir(String gid) {
        String cacheDir = StorageConfig.getStoragePath("download_novel_cache");
        if (!TextUtils.isEmpty(cacheDir)) {
            String separator = File.separator;
            if (new File(CommonUtils.appendPath(CommonUtils.newBuilder(cacheDir), separator, gid)).exists()) {
                return CommonUtils.appendPath(CommonUtils.newBuilder(cacheDir), separator, gid);
            }
            String externalDir = StorageConfig.getExternalPath("/vendor/searchbox/download_novel_cache");
            if (!TextUtils.isEmpty(externalDir) && new File(CommonUtils.appendPath(CommonUtils.newBuilder(externalDir), separator, gid)).exists()) {
                return CommonUtils.appendPath(CommonUtils.newBuilder(externalDir), separator, gid);
            }
        }
        return CommonUtils.appendPath(CommonUtils.newBuilder(StorageConfig.getStoragePath("download_novel_cache")), File.separator, gid);
    }

    /**
     * Parses the JSON in the map's "param" entry and opens the reader for its gid. Nothing happens
     * when the map or param is empty, the JSON is malformed, or gid is empty.
     */
    public static void openReaderFromParams(Context context, HashMap<String, String> map, boolean openFlag) {
        if (map != null && map.size() > 0) {
            String param = map.remove("param");
            if (TextUtils.isEmpty(param)) {
                return;
            }
            JSONObject object;
            String gid;
            String name;
            String author;
            String image;
            String flag;
            String cid;
            String updateTime;
            try {
                object = new JSONObject(param);
                gid = object.optString("gid");
                String optName = object.optString("name");
                // An empty name falls back to bookname. getString throws when bookname is missing
                // too, which aborts the open.
                name = TextUtils.isEmpty(optName) ? object.getString("bookname") : optName;
                author = object.optString("author");
                image = object.optString("image");
                flag = object.optString("flag");
                cid = object.optString("cid");
                updateTime = object.optString("updateTime");
            } catch (JSONException e) {
                Logger.error(TAG);
                return;
            }
            String fromAction;
            try {
                String slog = object.optString("slog");
                // The slog is cached for the gid even when empty. Only its fromaction field is
                // passed to the reader.
                SlogCache.put(gid, slog);
                if (!TextUtils.isEmpty(slog)) {
                    fromAction = new JSONObject(slog).optString("fromaction");
                } else {
                    fromAction = "";
                }
            } catch (Exception e) {
                Logger.error(TAG);
                fromAction = "";
            }
            int flagValue;
            try {
                // A missing or non-numeric flag, including "", becomes 0.
                flagValue = Integer.parseInt(flag);
            } catch (Exception e) {
                Logger.exception(e);
                flagValue = 0;
            }
            if (!TextUtils.isEmpty(gid)) {
                NovelEntryManager.getInstance(AppConfig.getContext()).openReader(context, gid, fromAction, flagValue, cid, name, author, image, openFlag, updateTime);
            }
        }
    }


    /** The open reader's bridge to the host (its banner and ads). */
    public static app.reader.AdManager getReaderCallback() {
        return app.reader.menu2.ReaderUtility.getNovelBridge();
    }


    /** Whether the reader turns pages by scrolling (page-turn mode 3). */
    public static boolean isScrollMode() {
        return sdk.novel.core.reader.BannerAdRenderer.getInstance(config.AppConfig.getAppContext()).getMode() == 3;
    }
}
