/*
 * Static helpers for the reader's ads. They find the current ad answer through BannerAdManager's
 * curPageId and entries, then walk it down to its first group, unit and source. Stats events are
 * built from the shared ReaderSessions.current session and AdStatConfig.value, with a separate
 * path for hijacked books. Other helpers bind large video ad views to the host's player managers
 * on background tasks. The rest show the reward dialog, share a novel and pin a desktop shortcut.
 * The current-ad lookups re-read curPageId on each call, so callers see whatever page is current
 * at that moment.
 */
package app.novel.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.ad.report.AdStatsReporter;
import adstat.AdStatConfig;
import app.tallatra.TallaTraAdManager;
import app.lifecycle.ActivityTracker;
import app.novel.ad.BannerAdManager;
import app.novel.ad.NovelAdCacheManager;
import app.novel.ad.ReaderAdHost;
import app.novel.adplayer.AdVideoManager;
import app.novel.adplayer.CoverBindTask;
import app.novel.shelf.StatsLogger;
import app.novel.util.NovelUtils;
import app.share.ShareParams;
import app.ubc.stats.FlowWrapper;
import chapter.ChapterExtra;
import chapter.ChapterInfo;
import chapter.SourceInfo;
import model.AdData;
import model.AdGroup;
import model.AdResponse;
import model.AdSource;
import model.AdUnit;
import model.CardItem;
import model.RewardRuleConfig;
import novel.ad.BindAdOwnerRunnable;
import novel.ad.BindAdRunnable;
import novel.ad.HvVideoManager;
import novel.ad.NovelAdManager;
import novel.ads.AdDetailDialogListener;
import novel.ads.FreeAdBuyCallback;
import novel.ads.NovelAdHelper;
import novel.ads.NovelPayManager;
import novel.authdialog.NovelAlertDialog;
import novel.guide.GuideTracker;
import novel.sdk.ad.stat.AdAction;
import novel.sdk.ad.style.ThemeStyle;
import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.reader.ConnectionState;
import novel.sdk.share.ShareInfo;
import novel.ad.repository.NovelAdRepository;
import novel.sdk.story.reward.RewardInfo;
import novel.sdk.ui.stat.EventAction;
import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import common.PlayerHelper;
import config.AppConfig;
import session.AdHostRegistry;
import session.ReaderSession;
import session.ReaderSessions;
import theme.ThemeUtils;

abstract public class NovelAdUtils {
    public static boolean adShowing = false;
    public static String lastAdSource;
    public static String lastAdId;

    /**
     * Walks from the response to afd, then to its ads list, its first group, that group's units
     * and the first unit. A null or empty link at any step returns null, so callers need only one
     * null check. Later groups and units are ignored.
     */
    public static AdUnit getFirstAdUnit(AdResponse response) {
        if (response == null) {
            return null;
        } else {
            AdData adData = response.afd;
            if (adData == null) {
                return null;
            } else {
                List groups = adData.ads;
                if (groups != null && groups.size() != 0) {
                    AdGroup group = (AdGroup)groups.get(0);
                    if (group == null) {
                        return null;
                    } else {
                        List units = group.units;
                        return units != null && units.size() != 0 ? (AdUnit)units.get(0) : null;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Gathers the non-empty "click_url" of each tracker object of the current ad source. Entries
     * that are not objects and blank values are skipped. With no source or no trackers, urls stays
     * null.
     */
    public static void reportClickUrls() {
        JSONArray trackers = null;
        if (getCurrentAdSource() != null) {
            trackers = getCurrentAdSource().trackingUrls;
        }

        List urls = null;
        if (trackers != null) {
            urls = new ArrayList();

            for(int i = 0; i < trackers.length(); ++i) {
                JSONObject tracker = trackers.optJSONObject(i);
                if (tracker != null) {
                    String url = tracker.optString("click_url");
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            }
        }

        if (urls != null && urls.size() > 0) {
            Iterator iterator = urls.iterator();

            // The collected urls are only walked through here, nothing is sent.
            while(iterator.hasNext()) {
                iterator.next();
            }

        }
    }

    /**
     * Parses a fixed intent URI, renders the shortcut icon, opens the guide page and then queues
     * the pin request. If parsing fails, intent stays null and none of the later steps run, so
     * neither the guide nor the shortcut appears.
     */
    public static void addToDesktopShortcut(final Context context) {
        Intent intent = null;
        Bitmap icon;

        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so the string is parsed as an intent URI rather
            // than as plain data.
            intent = Intent.parseUri("baiduboxapp://appTab/select?item=home&upgrade=0&params=%7B%22channel%22%3A%2232%22%2C%22ceiling%22%3A%221%22%2C%22tab_info%22%3A%7B%22id%22%3A%2232%22%2C%22name%22%3A%22%E5%B0%8F%E8%AF%B4%22%2C%22canDelete%22%3A%221%22%2C%22canDegrade%22%3A%221%22%2C%22canTTS%22%3A%220%22%2C%22rnInfo%22%3A%7B%22bundleId%22%3A%22box.rnplugin.feedhn%22%2C%22moduleName%22%3A%22Novel%22%7D%7D%2C%22tab_extend_info%22%3A%22%7B%5C%22fromaction%5C%22%3A%5C%22novel_reader%5C%22%7D%22%7D&next=baiduboxapp%3a%2f%2fnovel%2fopenNovelTab%3fparam%3d%257b%2522fromaction%2522%253a%2522shortcut%2522%252c%2522tab%2522%253a1000%257d", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (intent != null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.novel_add_to_desktop_icon);
            icon = null;
            if(drawable != null) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // A drawable without an intrinsic size reports -1 and leaves icon null. The guide
                // page below still opens, but no shortcut is pinned.
                if(width > 0 && height > 0) {
                    Bitmap.Config config;
                    // -1 is PixelFormat.OPAQUE. An opaque drawable needs no alpha, so the smaller
                    // RGB_565 config is used; translucent or transparent drawables keep ARGB_8888.
                    if(drawable.getOpacity() != -1) {
                        config = Bitmap.Config.ARGB_8888;
                    } else {
                        config = Bitmap.Config.RGB_565;
                    }
                    try {
                        icon = Bitmap.createBitmap(width, height, config);
                        if(icon != null) {
                            Canvas canvas = new Canvas(icon);
                            drawable.setBounds(0, 0, width, height);
                            drawable.draw(canvas);
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }

            // The guide activity is started from the application context before the pin task is
            // queued. It therefore opens whatever the pin outcome, under the "result_unknown"
            // guide type.
            GuideTracker.record(0, 0, 0, 0);
            Intent guideIntent = new Intent(AppConfig.getAppContext(), NovelFloatGuideActivity.class);
            guideIntent.putExtra("guide_type", "add_shelf_short_cut_result_unknown");
            guideIntent.putExtra("is_fullscreen", false);
            NovelUtils.startIntentSafely(AppConfig.getAppContext(), guideIntent);
            if (icon != null && !TextUtils.isEmpty("百度小说")) {
                // The pinner gets the caller's context, the label, the rendered icon and the
                // parsed intent. It runs through StatsLogger.execute under the name
                // "novel_add_to_shelf".
                StatsLogger.execute(new ShortcutPinner(context, "百度小说", icon, intent), "novel_add_to_shelf", 3);
                return;
            }
        }

    }

    /**
     * Splits the url on ':' and needs at least four parts; the fourth is the chapter number. For
     * example, "a:b:c:12" gives cid 12, which is paired with the current book id as the repository
     * key. A non-numeric fourth part throws NumberFormatException, which is not caught here.
     */
    public static void handleBookUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String[] arr = url.split(":");
            if (arr != null && arr.length >= 4) {
                String id = String.valueOf(NovelUtility.getCurrentBookId());
                int cid = Integer.valueOf(arr[3]);

                NovelAdHelper.showChapterAdIfNeeded(NovelAdRepository.INSTANCE.getAdByKey(id, cid));
            }
        }
    }

    public static void onAdViewClick(String adId, View adView) {
        if (adView != null) {
            ViewGroup container = (ViewGroup)adView.findViewById(R.id.ad_view_container);
            PlayerHelper.handleAdContainer(container);
        }

        // The whole binding needs the registered reader host. Without one, only the container step
        // above runs.
        ReaderAdHost readerAdHost = AdHostRegistry.getInstance().readerAdHost;
        if (readerAdHost != null) {
            ConcurrentHashMap<String, AdResponse> entries = BannerAdManager.getInstance().entries;
            CardItem cardItem = null;
            AdResponse response;
            if (entries == null) {
                response = null;
            } else {
                response = entries.get(adId);
            }

            if (response != null) {
                CardItem item = response.findCardItem();
                // Dispatches on the card style. "largeVideo" and "largeVideoDownload" bind through
                // the hv manager, the two vertical styles bind through the vv manager, and any
                // other style returns.
                if (item != null && !TextUtils.isEmpty(item.style)) {
                    String style = item.style;
                    if (!"largeVideo".equals(style) && !"largeVideoDownload".equals(style)) {
                        if (!"largeVideoVertical".equals(style) && !"largeVideoDownloadVertical".equals(style)) {
                            return;
                        }

                        AdVideoManager vvVideoManager = readerAdHost.vvVideoManager;
                        if(vvVideoManager == null) {
                            return;
                        }

                        // The response is fetched again before binding. cardItem is set only if
                        // its style is still vertical; otherwise CoverBindTask is posted with a
                        // null card item.
                        if (!TextUtils.isEmpty(adId) && adView != null) {
                            ConcurrentHashMap<String, AdResponse> currentEntries = BannerAdManager.getInstance().entries;
                            AdResponse currentResponse;
                            if(currentEntries == null) {
                                currentResponse = null;
                            } else {
                                currentResponse = currentEntries.get(adId);
                            }

                            if(currentResponse != null) {
                                CardItem currentItem = currentResponse.findCardItem();
                                if(currentItem != null && ("largeVideoVertical".equals(currentItem.style) || "largeVideoDownloadVertical".equals(currentItem.style))) {
                                    cardItem = currentResponse.findCardItem();
                                }
                            }

                            StatsLogger.post(new CoverBindTask(vvVideoManager, cardItem, adView));
                        }
                    } else {
                        HvVideoManager hvVideoManager = readerAdHost.hvVideoManager;
                        if (hvVideoManager == null) {
                            return;
                        }

                        if (!TextUtils.isEmpty(adId) && adView != null) {
                            // The horizontal branch takes its content from getLargeVideoContent
                            // rather than from the response found above.
                            CardItem content = BannerAdManager.getInstance().getLargeVideoContent(adId);
                            StatsLogger.post(new BindAdOwnerRunnable(hvVideoManager, content, adView));
                        }
                    }

                    // Reached only after one of the video branches. A missing manager or an
                    // unhandled style returns earlier, and then the theme is not refreshed.
                    readerAdHost.onThemeChanged(ThemeUtils.isNightMode());
                }
            }
        }
    }

    /**
     * type must be non-null because of type.equals. A "show" event carries an empty source and
     * every other type carries "encodereader".
     */
    public static void reportAdEvent(String type, String page) {
        HashMap<String, String> params = new HashMap<>();
        String cpid = "";
        String source;
        if (type.equals("show")) {
            source = "";
        } else {
            source = "encodereader";
        }

        String value = AdStatConfig.value;
        // ReaderSessions.current is dereferenced directly, so a reader session must exist when
        // this runs.
        ReaderSession session = ReaderSessions.current;
        ConnectionState bookState = session.bookState;
        ChapterInfo chapterInfo = session.chapterInfo;
        SourceInfo sourceInfo = session.getSourceInfo();
        ChapterExtra extra;
        String chapterId;
        if (chapterInfo != null && (extra = chapterInfo.extra) != null) {
            chapterId = extra.cid;
        } else {
            chapterId = "";
        }

        if (sourceInfo != null) {
            cpid = sourceInfo.cpid;
        }

        String from = "novel_encode";
        // Without a book state the params stay empty, but the event is still sent with from
        // "novel_encode".
        if (bookState != null) {
            // For a hijacked book, gid falls back to a lookup from the origin id and params when
            // it is empty. Its cid comes from the book state, not the chapter, and from/value
            // become "novel_hijack"/"aladdin_zhuanma". Otherwise cid is the chapter's and gid is
            // the book state's as it stands.
            if(bookState.hijacked) {
                String gid = bookState.gid;
                if(TextUtils.isEmpty(gid)) {
                    gid = new NovelCoreReaderManagerCallbackImpl(AppConfig.getAppContext()).getGid(bookState.originId, bookState.originParams);
                }

                params.put("gid", gid);
                params.put("cid", bookState.cid);
                from = "novel_hijack";
                value = "aladdin_zhuanma";
            } else {
                params.put("cid", chapterId);
            }

            if (!bookState.hijacked) {
                params.put("gid", bookState.gid);
            }
            params.put("cpid", cpid);
        }

        PlayerHelper.onEvent("1024", type, page, source, from, value, params);
    }

    /**
     * Sent with the fixed source "noad" and from "novel", with no extra params.
     */
    public static void reportNoAdEvent(String type, String page, String value) {
        PlayerHelper.onEvent("1022", type, page, "noad", "novel", value, null);
    }

    public static void reportAdRequestTime(FlowWrapper flowWrapper) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "adrequesttime");
        params.put("page", "reader");
        params.put("from", "novel");
        params.put("value", AdStatConfig.value);
        JSONObject ext = new JSONObject();

        try {
            ext.put("bookid", String.valueOf(NovelUtility.getCurrentBookId()));
            // Duration is the current time minus the flow's start time. For example, a start at
            // 1000 ms and a current time of 1350 ms gives 350.
            ext.put("duration", System.currentTimeMillis() - flowWrapper.flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("ext", ext.toString());
        // The values are attached with setFlowValue before endFlow, so the flow already carries
        // them when it is closed.
        flowWrapper.setFlowValue(params);
        flowWrapper.endFlow();
    }

    public static AdResponse getCurrentAdData() {
        // curPageId keys the banner entry. An empty id returns null without any lookup.
        String pageId = BannerAdManager.getInstance().curPageId;
        AdResponse response;
        if (TextUtils.isEmpty(pageId)) {
            response = null;
        } else {
            response = BannerAdManager.getInstance().getEntry(pageId);
        }

        return response;
    }

    public static String getCurrentAdId() {
        // getCurrentAdData is evaluated again for each step, so the id comes from whatever entry
        // curPageId points to at each call.
        return getCurrentAdData() != null && getFirstAdUnit(getCurrentAdData()) != null ? getFirstAdUnit(getCurrentAdData()).id : null;
    }

    public static Bundle buildBundle(HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // HashMap is Serializable, so the whole map is stored under "DELEGATION_BUNDLE". It is
        // read back with getSerializable.
        bundle.putSerializable("DELEGATION_BUNDLE", params);
        return bundle;
    }

    public static void reportClickEvent(PageType pageType, PlayAction playAction, String adId, boolean useCustomUrls, List<String> urls) {
        byte modeFlag;
        // Renderer mode 2 maps to slot index "0", and any other mode maps to "1".
        if (BannerAdRenderer.getInstance(AppConfig.getAppContext()).mode == 2) {
            modeFlag = 1;
        } else {
            modeFlag = 0;
        }

        reportEventLegacy(AdAction.CLICK, pageType, playAction, adId, modeFlag != 0 ? "0" : "1", null, null, "0");
        // With useCustomUrls, the given urls are sent through AdStatsReporter. Otherwise the
        // current ad source's click urls are gathered.
        if (useCustomUrls) {
            AdStatsReporter.sendUrls(urls);
        } else {
            reportClickUrls();
        }
    }

    @Deprecated
    public static void reportEventLegacy(AdAction action, PageType pageType, PlayAction playAction, String adId, String slotIdx, String page, String from, String value){
    }

    public static void reportEvent(EventAction action, PageType pageType, PlayAction playAction, String adId, String slotIdx, String page, String from, String value) {
    }

    public static void reportNovelDetailEvent(AdAction action) {
        // The action is reported for the novel detail page as an image ad, with the current ad id.
        reportEventLegacy(action, PageType.NOVELDETAIL, PlayAction.IMAGE, getCurrentAdId(), null, null, null, null);
    }

    public static final void showRewardDialog(boolean fromReader, RewardInfo rewardInfo) {
        // Nothing is shown when no activity is on top. rewardInfo must be non-null because its
        // type is read first.
        if (ActivityTracker.getTopActivity() != null) {
            Activity activity = ActivityTracker.getTopActivity();
            boolean isTimeReward = "time".equals(rewardInfo.type);
            String content = "";
            String freeText;
            if (isTimeReward) {
                String dialogContent = "";
                try {
                    // For "time" rewards the value is read as seconds and shown in whole minutes.
                    // For example, "1800" gives "30" and "90" gives "1". A value that does not
                    // parse leaves both texts empty.
                    String minutes = String.valueOf(Integer.parseInt(rewardInfo.value) / 60);
                    dialogContent = activity.getString(R.string.novel_ad_reward_dig_content_freetime, minutes);
                    content = activity.getString(R.string.novel_text_free_time, minutes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The texts swap places: freeText takes the short free-time text and content takes
                // the dialog body.
                freeText = content;
                content = dialogContent;
            } else if ("chapter".equals(rewardInfo.type)) {
                content = activity.getString(R.string.novel_ad_reward_dig_content_freechapter, rewardInfo.value);
                freeText = activity.getString(R.string.novel_text_free_chapter, rewardInfo.value);
            } else {
                // Reward types other than "time" and "chapter" leave both texts empty.
                freeText = "";
            }
            RewardRuleConfig ruleConfig = RewardAdState.instance.ruleConfig;
            // In rule mode 1, an empty body opens the full-screen auth-rule guide page instead of
            // the dialog and returns. Otherwise the body is replaced by the merged rule text built
            // from the short free text.
            if (ruleConfig != null && ruleConfig.mode == 1) {
                if (content == null || content.length() == 0) {
                    if (ActivityTracker.getTopActivity() != null) {
                        Intent intent = new Intent(ActivityTracker.getTopActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "buy_free_ad_auth_rule_dlg");
                        intent.putExtra("is_fullscreen", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityTracker.getTopActivity().startActivity(intent);
                    }
                    return;
                }
                content = activity.getString(R.string.novel_dialog_rule_content_merge, freeText);
            }
            Context context = AppConfig.getAppContext();
            // The title and both button labels come from the application context. The listener
            // receives the reward info and the fromReader flag.
            new NovelAlertDialog(activity, context.getString(R.string.novel_ad_reward_dig_title), content,
                    context.getString(R.string.novel_ad_reward_dig_btn), 0, null, 0,
                    context.getString(R.string.novel_ad_reward_watch_video_btn), 0, null, null,
                    new AdDetailDialogListener(rewardInfo, fromReader))
                    .show();
            return;
        }
        ActivityTracker.getTopActivity();
    }

    public static boolean shareNovel(Activity activity, ShareInfo shareInfo) {
        try {
            JSONObject json = new JSONObject();
            json.put("title", shareInfo.title);
            json.put("type", "1");
            json.put("content", shareInfo.content);
            json.put("linkUrl", shareInfo.linkUrl);
            // iconUrl is stored as a parsed Uri object rather than as the raw string.
            json.put("iconUrl", Uri.parse(shareInfo.iconUrl));
            if (TextUtils.isEmpty(json.toString())) {
                return false;
            }
            ShareParams shareParams = new ShareParams();
            shareParams.shareData = json.toString();
            if (TextUtils.isEmpty(shareParams.shareData)) {
                return false;
            }
            ThemeStyle style = ThemeStyle.LIGHT;
            // An empty share type defaults to "none".
            if (TextUtils.isEmpty(shareParams.shareType)) {
                shareParams.shareType = "none";
            }
            ShareCallback callback = new ShareCallback(activity);
            // A null activity returns false without posting anything. Otherwise true is returned
            // once the share task is queued, not when sharing finishes.
            if (activity != null) {
                StatsLogger.post(new ShareTask(activity, shareParams, callback));
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same walk as reportClickUrls, but it collects each tracker's non-empty "show_url".
     */
    public static void reportShowUrls() {
        JSONArray trackers = null;
        if (getCurrentAdSource() != null) {
            trackers = getCurrentAdSource().trackingUrls;
        }

        List urls = null;
        if (trackers != null) {
            urls = new ArrayList();

            for(int i = 0; i < trackers.length(); ++i) {
                JSONObject tracker = trackers.optJSONObject(i);
                if (tracker != null) {
                    String url = tracker.optString("show_url");
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            }
        }

        if (urls != null && urls.size() > 0) {
            Iterator iterator = urls.iterator();

            // The collected urls are only walked through here, nothing is sent.
            while(iterator.hasNext()) {
                iterator.next();
            }

        }
    }

    /**
     * Returns the first source of the current ad's first unit. It gives null when there is no
     * current ad, no unit, or no sources.
     */
    public static AdSource getCurrentAdSource() {
        if (getCurrentAdData() != null && getFirstAdUnit(getCurrentAdData()) != null) {
            List sources = getFirstAdUnit(getCurrentAdData()).sources;
            return sources != null && sources.size() != 0 ? (AdSource)sources.get(0) : null;
        } else {
            return null;
        }
    }

    public static CardItem getCurrentAdInfo() {
        // Uses the same page id as getCurrentAdData, but reads the large video content for that id
        // instead of the response.
        String pageId = BannerAdManager.getInstance().curPageId;
        CardItem content;

        if (TextUtils.isEmpty(pageId)) {
            content = null;
        } else {
            content = BannerAdManager.getInstance().getLargeVideoContent(pageId);
        }

        return content;
    }

    /**
     * Reads the reader's theme name through invoke("getReaderTheme"), and a null name gives -1.
     * "defaultDark" gives -16777216, and each listed theme gives the renderer's theme color. Any
     * other name gives -1, as does an exception, including a result that is not a String.
     */
    public static int getReaderThemeColor(Context context) {
        try {
            String theme = (String) BannerAdRenderer.getInstance(context).invoke("getReaderTheme", new Object[0]);
            if (theme == null) {
                return -1;
            }
            int themeColor = BannerAdRenderer.getInstance(context).getThemeColor();
            if (theme.equalsIgnoreCase("defaultDark")) {
                return -16777216;
            }
            if (!theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("gray") && !theme.equalsIgnoreCase("parchment") && !theme.equalsIgnoreCase("darkyellow") && !theme.equalsIgnoreCase("eye_friendly") && !theme.equalsIgnoreCase("memory") && !theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("lite_gray") && !theme.equalsIgnoreCase("lite_yellow") && !theme.equalsIgnoreCase("lite_brown") && !theme.equalsIgnoreCase("lite_green") && !theme.equalsIgnoreCase("lite_pick")) {
                return -1;
            }
            return themeColor;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The book id comes from NovelUtility. For hijacked books it is replaced by the gid lookup
     * only when it is empty or "-1".
     */
    public static void reportReaderEvent(String source) {
        HashMap<String, String> params = new HashMap<>();
        String bookId = String.valueOf(NovelUtility.getCurrentBookId());
        String value = AdStatConfig.value;
        ConnectionState bookState = ReaderSessions.current.bookState;
        String from;
        // Hijacked books are reported with from "novel_hijack" and value "aladdin_zhuanma". A gid
        // lookup fills in the book id only when it is empty or -1.
        if(bookState != null && bookState.hijacked) {
            if(TextUtils.isEmpty(bookId) || "-1".equals(bookId)) {
                bookId = (new NovelCoreReaderManagerCallbackImpl(AppConfig.getAppContext())).getGid(bookState.originId, bookState.originParams);
            }
            from = "novel_hijack";
            value = "aladdin_zhuanma";
        } else {
            from = "novel";
        }
        params.put("bookid", bookId);
        PlayerHelper.onEvent("932", "", "reader", source, from, value, params);
    }

    /**
     * First hands the container to PlayerHelper. It then tells the jili text view the ad is shown
     * when the manager enables it, and finally binds large video data. Entries come from
     * NovelAdCacheManager, unlike onAdViewClick. Only "largeVideo" and "largeVideoDownload" are
     * bound here; vertical styles are ignored.
     */
    public static void onLargeVideoViewShown(String adId, View adContainer){
        if (adContainer != null) {
            ViewGroup container = (ViewGroup)adContainer.findViewById(R.id.ad_view_container);
            PlayerHelper.handleAdContainer(container);
        }

        TallaTraAdManager tallaTraManager = AdHostRegistry.getInstance().tallaTraManager;
        // Without a registered manager, nothing after the container step runs.
        if (tallaTraManager == null) {
            return;
        }
        if(tallaTraManager.jiliTextEnabled && adContainer != null) {
            NovelAdInnerJiliTextView jiliTextView = (NovelAdInnerJiliTextView)adContainer.findViewById(R.id.ad_jili_text_view);
            if(jiliTextView != null) {
                jiliTextView.onAdShown();
            }
        }
        NovelAdManager tallaTraAdViewBinder;
        ConcurrentHashMap<String, AdResponse> entries = NovelAdCacheManager.getInstance().entries;
        CardItem data = null;
        AdResponse adResponse;
        if (entries == null) {
            adResponse = null;
        } else {
            adResponse = entries.get(adId);
        }

        if (adResponse != null) {
            CardItem item = adResponse.findCardItem();
            if (item != null && !TextUtils.isEmpty(item.style)) {
                String style = item.style;
                if ("largeVideo".equals(style) || "largeVideoDownload".equals(style)) {
                    tallaTraAdViewBinder = tallaTraManager.adViewBinder;
                    if (tallaTraAdViewBinder != null && !TextUtils.isEmpty(adId) && adContainer != null) {
                        // The response is fetched again. data stays null, and BindAdRunnable still
                        // runs with it, if the style is no longer a horizontal video style.
                        ConcurrentHashMap<String, AdResponse> currentEntries = NovelAdCacheManager.getInstance().entries;
                        AdResponse currentResponse;
                        if (currentEntries == null) {
                            currentResponse = null;
                        } else {
                            currentResponse = currentEntries.get(adId);
                        }

                        if (currentResponse != null) {
                            CardItem currentItem = currentResponse.findCardItem();
                            if (currentItem != null && ("largeVideo".equals(currentItem.style) || "largeVideoDownload".equals(currentItem.style))) {
                                data = currentResponse.findCardItem();
                            }
                        }
                        StatsLogger.post(new BindAdRunnable(tallaTraAdViewBinder, data, adContainer));
                    }
                }

            }
        }

    }

    /**
     * Same flow closing as reportAdRequestTime, but for the encoded reader page. gid and cid go
     * into ext only when a book state exists, while duration is always added.
     */
    public static void reportEncodeReaderRequest(FlowWrapper flowWrapper) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "adrequesttime");
        params.put("page", "encodereader");
        params.put("from", "novel_encode");
        params.put("value", AdStatConfig.value);
        ReaderSession session = ReaderSessions.current;
        ConnectionState bookState = session.bookState;
        ChapterInfo chapterInfo = session.chapterInfo;
        ChapterExtra extra;
        String chapterId;
        if(chapterInfo != null && (extra = chapterInfo.extra) != null) {
            chapterId = extra.cid;
        } else {
            chapterId = "";
        }

        JSONObject ext = new JSONObject();

        try {
            if(bookState != null) {
                ext.put("gid", bookState.gid);
                ext.put("cid", chapterId);
            }

            ext.put("duration", System.currentTimeMillis() - flowWrapper.flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("ext", ext.toString());
        flowWrapper.setFlowValue(params);
        flowWrapper.endFlow();
    }

    @SuppressLint("PrivateResource")
    public static final void requestRewardTask() {
        AppConfig.getAppContext();
        // Without a network connection only the novel_net_error toast is shown. Otherwise the
        // purchase starts with a FreeAdBuyCallback.
        if (!NovelUtils.isNetworkConnected()) {
            ToastBuilder.make(AppConfig.getAppContext(), R.string.novel_net_error).show(false);
        } else {
            NovelPayManager.instance.startPurchase(new FreeAdBuyCallback());
        }
    }

    /**
     * gid starts as the book state's. For a hijacked book, an empty gid is looked up, cid comes
     * from the book state, and from/value switch to the hijack pair.
     */
    public static void reportEncodeEvent(String source) {
        HashMap<String, String> params = new HashMap<>();
        ReaderSession session = ReaderSessions.current;
        ConnectionState bookState = session.bookState;
        ChapterInfo chapterInfo = session.chapterInfo;
        String gid = "";
        ChapterExtra extra;
        String chapterId;
        if(chapterInfo != null && (extra = chapterInfo.extra) != null) {
            chapterId = extra.cid;
        } else {
            chapterId = "";
        }

        if(bookState != null) {
            gid = bookState.gid;
        }

        String value = AdStatConfig.value;
        String from;
        if(bookState != null && bookState.hijacked) {
            if(TextUtils.isEmpty(gid)) {
                gid = (new NovelCoreReaderManagerCallbackImpl(AppConfig.getAppContext())).getGid(bookState.originId, bookState.originParams);
            }

            chapterId = bookState.cid;
            value = "aladdin_zhuanma";
            from = "novel_hijack";
        } else {
            from = "novel_encode";
        }

        // An empty gid is left out of params. cid is always added when a book state exists, even
        // as an empty string.
        if(bookState != null) {
            if(!TextUtils.isEmpty(gid)) {
                params.put("gid", gid);
            }

            params.put("cid", chapterId);
        }

        PlayerHelper.onEvent("932", "", "encodereader", source, from, value, params);
    }


    /** An event of the page's image ad (show, discard, fail…) with the current ad's id. */
    public static void reportImageClick(novel.sdk.core.ad.stat.type.AdEventType type) {
        // getCurrentAdId returns null when there is no current ad, so ad_id can be null.
        StatsLogger.send("novel_ad", "type", type.value, "page", "reader", "ad_id", getCurrentAdId());
    }

    public static void reportImageClick(AdAction action) {
        // Same key layout as the AdEventType overload, with the action's value as the type.
        StatsLogger.send("novel_ad", "type", action.value, "page", "reader", "ad_id", getCurrentAdId());
    }

    public static void reportEvent(novel.sdk.core.ad.stat.type.AdEventType type) {
        // Routes through the AdEventType overload of reportImageClick.
        reportImageClick(type);
    }

    /** An error of the page ad (e.g. "adcontenterror"), reported as the reader's events are. */
    public static void reportError(String value) {
        // The value is sent as the source of the reader page's "932" event, with that method's
        // book id and hijack handling.
        reportReaderEvent(value);
    }

    /** The encoded (non-cooperating) reader showed a video ad. */
    public static void onIllegalVideoShown() {
        // Sent as source "videoshow" through reportEncodeEvent, so it carries that method's gid,
        // cid and hijack handling.
        reportEncodeEvent("videoshow");
    }

    /** The cards of an ad answer: the cards of the first group of its first slot, in order; null when there are none. */
    public static model.AdFeed getAdFeed(AdResponse response) {
        // Reads afd.slots, not the afd.ads list used by getFirstAdUnit.
        if (response == null || response.afd == null || response.afd.slots == null || response.afd.slots.isEmpty()) {
            return null;
        }
        model.AdSlot slot = response.afd.slots.get(0);
        if (slot == null || slot.groups == null || slot.groups.isEmpty() || slot.groups.get(0) == null) {
            return null;
        }
        List<model.AdEntry> entries = slot.groups.get(0).entries;
        // An empty entries list yields a feed with an empty card list rather than null.
        if (entries == null) {
            return null;
        }
        model.AdFeed feed = new model.AdFeed();
        feed.cards = new ArrayList<>();
        for (model.AdEntry entry : entries) {
            // Null entries and entries without a card are skipped, so there can be fewer cards
            // than entries.
            if (entry != null && entry.card != null) {
                feed.cards.add(new model.AdCard(entry.card));
            }
        }
        return feed;
    }
}
