/*
 * Builds and manages the ad slot inside the reader. makeAdView inflates the root container, looks
 * up its child containers, creates the two video managers and moves adState from 0 through 1 to 2.
 * showAd later fills the containers from adData, trying a vertical video first, then a large
 * video, then a banner, then the generic ad view. Attach listeners and event subscriptions, keyed
 * by this host, the static eventTag and the theme tag, tie page-view reporting, theme colouring
 * and reward handling to the root view's attachment. Static accessors let the listener and task
 * classes read and write host state.
 */
package app.novel.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import java.util.List;

import adrequest.AdBitmapRequest;
import adslot.AdItem;
import adslot.AdItemInfo;
import adslot.AdStyle;
import adswitch.AdSwitch;
import common.PlayerHelper;
import novel.ads.ChapterPayInfo;
import novel.ads.NovelAdHelper;
import app.novel.adplayer.AdVideoManager;
import app.novel.ads.NovelAdUtils;
import app.novel.ads.NovelUtility;
import app.novel.ads.Placeholder;
import app.novel.ads.RewardStateManager;
import app.novel.ads.RewardStats;
import app.novel.shelf.StatsLogger;
import app.novel.ui.Logger;
import config.AppConfig;
import common.CommonUtils;
import eventcenter.EventCenter;
import model.AdCard;
import model.AdFeed;
import model.AdResponse;
import model.RewardEntry;
import model.RewardSection;
import model.VideoAdData;
import novel.ad.HvVideoManager;
import sdk.novel.core.reader.BannerAdRenderer;
import novelkit.base.core.reader.callback.StateCallback;
import novel.ad.convert.ResultCallback;
import novel.sdk.story.reward.RewardInfo;
import novelkit.base.core.ui.event.EventCallback;
import novel.sdk.core.ad.stat.type.AdEventType;
import novelkit.base.core.ui.theme.ThemeListener;
import theme.ThemeUtils;

public class ReaderAdHost implements View.OnClickListener, ThemeListener {

    public String pageId;

    // 0 = empty, 1 = preparing, 2 = ready
    public volatile int adState;

    /**
     * Its info supplies the stat key and the card that getCurrentAdInfo converts and showAd uses
     * for the generic fallback view.
     */
    public AdItem adItem;
    /**
     * Supplies secondValue for the reward bitmap request in showAd; when null, an empty string is
     * passed instead.
     */
    public ChapterPayInfo adConfig;
    /**
     * The response that showAd renders; showAd does nothing while it is null.
     */
    public AdResponse adData;

    /**
     * Created per host so that results are posted back as UI tasks against this host.
     */
    public ResultCallback<AdResponse> adDataCallback = new AdDataCallback(this);
    /**
     * Replaced by a new AdCallback on every showAd call that finds adData set.
     */
    public StateCallback stateCallback;

    /**
     * Static, so the one-second page-view throttle in reportPv is shared by all hosts, not kept
     * per instance.
     */
    public static String lastPageKey;
    public static long lastCheckTime;

    /**
     * Null until makeAdView inflates the container layout; most methods return early or skip work
     * while it is null.
     */
    public NovelAdRootView rootView;
    public View adRootLayout;
    /**
     * When set, the _illegal layout variants are chosen, several bitmap refreshes and stats
     * reports are skipped, and AdHideTask is allowed to hide the root.
     */
    public boolean isIllegal = false;

    public RelativeLayout adViewContainer;
    public RelativeLayout adViewContainerBitmap;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;
    public NovelContainerImageView bannerImage;
    /**
     * Kept apart from the image view so that onThemeChanged can reload the banner after a theme
     * switch.
     */
    public String bannerUrl;

    /**
     * Both are created in makeAdView; AdHostLifecycle forwards pause, resume and refresh only for
     * the ones that are non-null.
     */
    public HvVideoManager hvVideoManager;
    public AdVideoManager vvVideoManager;

    /**
     * Shared key for the reward-not-complete subscription; both attach listeners unregister it on
     * detach, and so does releasePlayers.
     */
    public static final Object eventTag = new Object();

    // Builds the ad view for the loaded ad data: vertical video, large video, banner or the generic ad view.
    public static void showAd(ReaderAdHost host) {
        // Nothing is built until adData has been set, for example through setAdData.
        if (host.adData != null) {
            RelativeLayout rootView = host.rootView;
            if (rootView != null) {
                // Sets Boolean.TRUE under the BC134 key; makeVvAdView later overwrites the same
                // key with a value based on the style.
                rootView.setTag(R.color.BC134, Boolean.TRUE);
            }
            // Stays null unless a reward entry is found. AdFullAttachListener receives it either
            // way, and with null the later reward-complete handler only calls onRewardFinished.
            RewardInfo rewardInfo = null;
            AdPendingEvents.onAdShowStart();
            boolean adEnabled = AdSwitch.isEnabled();
            int shown = 0;
            // Reward text is set up only when the ad switch is on and the host is not illegal.
            if (adEnabled && !host.isIllegal) {
                AdResponse data = host.adData;
                if (data != null) {
                    RewardSection section = data.rewardSection;
                    if (section != null) {
                        List<RewardEntry> entries = section.entries;
                        // Only the first reward entry is used; a null or empty list, or a null
                        // first entry, leaves the reward text layout untouched.
                        if (entries != null && !entries.isEmpty() && entries.get(0) != null
                                && host.adData.rewardSection.entries.get(0).rewardInfo != null) {
                            rewardInfo = host.adData.rewardSection.entries.get(0).rewardInfo;
                            String rewardText = rewardInfo.text;
                            ChapterPayInfo adConfig;
                            AdBitmapRequest request = new AdBitmapRequest(rewardInfo,
                                    (adConfig = host.adConfig) == null ? "" : adConfig.secondValue);
                            host.jiliTextView.setRewardText(rewardText).setRequest(request);
                            host.jiliTextLayout.setVisibility(View.VISIBLE);
                            if (!NovelUtility.isScrollMode()) {
                                CommonUtils.sendAction("updateAdBitmap", "");
                            }
                        }
                    }
                }
            }
            AdResponse data = host.adData;
            // Type 1 goes through the rendering chain below. Type 2 only reports a SHOW event. Any
            // other type renders nothing, but it still gets the callback and the attach listener
            // further down.
            int adType = data.adType;
            if (adType == 1) {
                AdFeed feed = NovelAdUtils.getAdFeed(data);
                if (feed != null) {
                    List<AdCard> cards = feed.cards;
                    // Only the first card of the feed is considered; an empty list leaves shown at
                    // 0 and leads to the failure branch.
                    if (cards != null && cards.size() != 0) {
                        AdCard card = cards.get(0);
                        if (card != null) {
                            AdStyle style = host.adData.adStyle;
                            VideoAdData verticalData;
                            boolean vvShown;
                            // The vertical templates are tried first. If toVideoData returns null,
                            // that counts as not shown, and the large-video attempt follows.
                            if (("largeVideoVertical".equals(card.template)
                                    || "largeVideoDownloadVertical".equals(card.template))
                                    && (verticalData = card.toVideoData()) != null) {
                                verticalData.template = card.template;
                                verticalData.displayMode = card.displayMode;
                                vvShown = host.makeVvAdView(verticalData, style);
                            } else {
                                vvShown = false;
                            }
                            if (!vvShown) {
                                AdStyle largeStyle = host.adData.adStyle;
                                VideoAdData largeData;
                                boolean hvShown;
                                // makeHvAdView also returns false when rootView is null or the ad
                                // switch is off, so the banner is tried next.
                                if (("largeVideo".equals(card.template) || "largeVideoDownload".equals(card.template))
                                        && (largeData = card.toVideoData()) != null) {
                                    largeData.template = card.template;
                                    hvShown = host.makeHvAdView(largeData, largeStyle);
                                } else {
                                    hvShown = false;
                                }
                                // If the large video or the banner succeeded, the else branch
                                // marks the ad shown. Otherwise the generic view from adItem's
                                // card is the last attempt, used only when that card yields no
                                // video data. Example: template banner with one image URL fails
                                // both video checks, then showBannerAd returns true, so shown
                                // becomes 1.
                                if (!hvShown && !host.showBannerAd(card)) {
                                    AdItem adItem = host.adItem;
                                    if (adItem != null) {
                                        AdItemInfo info = adItem.info;
                                        if (info != null) {
                                            AdCard itemCard = info.card;
                                            if (itemCard != null && itemCard.toVideoData() == null && host.rootView != null) {
                                                RelativeLayout container = host.adViewContainer;
                                                if (container != null) {
                                                    container.addView(PlayerHelper.createAdView(!host.isIllegal, false, adItem));
                                                    shown = 1;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    shown = 1;
                                }
                            } else {
                                shown = 1;
                            }
                        }
                    }
                }
                // On success adState moves to 2 and the views are recoloured. On failure the ad is
                // reported as discarded in scroll mode, or showFailed is flagged otherwise; then
                // state 3 is reported and AdHideTask is posted.
                if (shown != 0) {
                    host.onThemeChanged(ThemeUtils.isNightMode());
                    host.setAdState(2);
                    if (!NovelUtility.isScrollMode() && !host.isIllegal) {
                        CommonUtils.sendAction("updateAdBitmap", "");
                    }
                    Logger.debug("adinside", "step1 in host: make AFD ad suc");
                } else {
                    if (NovelUtility.isScrollMode()) {
                        NovelAdUtils.reportEvent(AdEventType.DISCARD);
                        NovelAdUtils.reportError("adcontenterror");
                    } else {
                        AdPendingEvents.showFailed = true;
                    }
                    Logger.debug("adinside", "show afd ad fail， hide ad");
                    NovelAdHelper.reportAdState(3);
                    StatsLogger.runOnUiThread(new AdHideTask(host));
                }
            } else if (adType == 2) {
                NovelAdUtils.reportEvent(AdEventType.SHOW);
            }
            // Runs for any non-null adData, whatever the type or the render outcome; each call
            // adds one more attach listener to the root.
            host.stateCallback = new AdCallback(host);
            host.rootView.addOnAttachStateChangeListener(new AdFullAttachListener(host, rewardInfo));
            if (!host.isIllegal) {
                RelativeLayout view = host.rootView;
                if (view != null) {
                    view.invalidate();
                }
            }
        }
    }

    /**
     * Static teardown shared by all hosts: it unregisters the reward-not-complete subscription,
     * releases both players and nulls the static fields of the two video managers, dropping their
     * references to views and ad info.
     */
    public static void releasePlayers() {
        if (eventTag != null) {
            EventCenter.getInstance().unregister(eventTag);
        }
        NovelAdHvPlayer novelAdHvPlayer = HvVideoManager.player;
        if (novelAdHvPlayer != null) {
            novelAdHvPlayer.release();
        }
        HvVideoManager.player = null;
        HvVideoManager.adInfo = null;
        HvVideoManager.rootView = null;
        HvVideoManager.statKey = null;
        HvVideoManager.adStyle = null;
        HvVideoManager.coverView = null;
        HvVideoManager.listener = null;

        NovelAdVvPlayer vvPlayer = AdVideoManager.player;
        if (vvPlayer != null) {
            vvPlayer.release();
        }
        AdVideoManager.player = null;
        AdVideoManager.adInfo = null;
        AdVideoManager.rootView = null;
        AdVideoManager.coverView = null;
    }

    public VideoAdData getCurrentAdInfo() {
        // Follows adItem to its info and then its card; any missing link gives null, which
        // AdHostLifecycle treats as nothing to rebind.
        AdItem item = this.adItem;
        if (item != null) {
            AdItemInfo info = item.info;
            if (info != null) {
                AdCard adCard = info.card;
                if (adCard != null) {
                    return adCard.toVideoData();
                }
            }
        }
        return null;
    }

    // Reports a page view at most once per second and only when the page has changed.
    public final void reportPv() {
        long currentTime = System.currentTimeMillis();
        // The time and the page key are updated on every call, even when nothing is reported, so
        // both checks compare against the previous call, not the previous report. Example: page A
        // at 5000 ms, page B at 5600 ms (600 ms, too soon), page B again at 6700 ms (page
        // unchanged): nothing is reported.
        long duration = currentTime - lastCheckTime;
        lastCheckTime = currentTime;
        String nowPage = BannerAdManager.getInstance().curPageId;
        boolean changPage = !TextUtils.equals(nowPage, lastPageKey);
        lastPageKey = nowPage;
        // Scroll mode and illegal hosts never flush the pending shows here.
        if (duration >= 1000L && changPage && !NovelUtility.isScrollMode() && !isIllegal) {
            AdPendingEvents.flushPendingShows();
            AdPendingEvents.flushPendingVideoShows();
            Logger.debug("bannerAls", "adinside show pv");
        }
    }

    public final boolean makeHvAdView(VideoAdData videoData, AdStyle style) {
        // Returns false without adding views when rootView or videoData is null; when the ad
        // switch is off it also reports state 3.
        if (rootView != null && videoData != null) {
            if (!AdSwitch.isEnabled()) {
                NovelAdHelper.reportAdState(3);
                return false;
            }
            int layoutId;
            int bitmapLayoutId;
            // The download template picks the download layouts, and any other template uses the
            // plain ones. The illegal flag changes only the main layout, never the bitmap layout.
            if ("largeVideoDownload".equals(videoData.template)) {
                layoutId = isIllegal ? R.layout.novel_view_ad_inner_large_video_download_illegal
                        : R.layout.novel_view_ad_inner_large_video_download;
                bitmapLayoutId = R.layout.novel_view_ad_inner_large_video_download_bitmap;
            } else {
                layoutId = isIllegal ? R.layout.novel_view_ad_inner_large_video_illegal
                        : R.layout.novel_view_ad_inner_large_video;
                bitmapLayoutId = R.layout.novel_view_ad_inner_large_video_bitmap;
            }
            RelativeLayout container = this.adViewContainer;
            LayoutInflater inflater = LayoutInflater.from(AppConfig.getAppContext());
            String statKey = null;
            // Needs adViewContainer, which makeAdView looks up from the root; the bitmap container
            // is optional and skipped when absent.
            container.addView(inflater.inflate(layoutId, null));
            RelativeLayout bitmapContainer = this.adViewContainerBitmap;
            if (bitmapContainer != null) {
                bitmapContainer.addView(LayoutInflater.from(AppConfig.getAppContext()).inflate(bitmapLayoutId, null));
            }
            HvVideoManager manager = hvVideoManager;
            if (manager != null) {
                AdItem item = this.adItem;
                if (item != null) {
                    AdItemInfo info = item.info;
                    if (info != null) {
                        // The stat key stays null if adItem or its info is missing; the bind still
                        // happens.
                        statKey = info.statKey;
                    }
                }
                manager.bindAd(videoData, rootView, statKey, style);
            }
            // Illegal hosts notify NovelAdUtils instead of AdPendingEvents.
            if (isIllegal) {
                NovelAdUtils.onIllegalVideoShown();
            } else {
                AdPendingEvents.onVideoAdShown();
            }
            return true;
        }
        return false;
    }

    public final boolean makeVvAdView(VideoAdData videoData, AdStyle style) {
        NovelAdRootView view = this.rootView;
        if (view != null && videoData != null) {
            if (!AdSwitch.isEnabled()) {
                NovelAdHelper.reportAdState(3);
                return false;
            }
            // The illegal flag wins. Otherwise the large layout is used only outside scroll mode
            // with no style or a style that is not small, and the small layout in every other
            // case. Example: scroll mode with style.small false still gets the small layout. The
            // bitmap layout depends only on style.small.
            int layoutId = isIllegal ? R.layout.novel_view_ad_inner_vertical_video_illegal
                    : !NovelUtility.isScrollMode() && (style == null || !style.small) ? R.layout.novel_view_ad_inner_vv_large
                    : R.layout.novel_view_ad_inner_vv_small;
            int bitmapLayoutId = style != null && style.small ? R.layout.novel_view_ad_inner_vv_small_bitmap
                    : R.layout.novel_view_ad_inner_vv_large_bitmap;
            RelativeLayout container = this.adViewContainer;
            LayoutInflater inflater = LayoutInflater.from(AppConfig.getAppContext());
            String statKey = null;
            container.addView(inflater.inflate(layoutId, null));
            RelativeLayout bitmapContainer = this.adViewContainerBitmap;
            if (bitmapContainer != null) {
                bitmapContainer.addView(LayoutInflater.from(AppConfig.getAppContext()).inflate(bitmapLayoutId, null));
            }
            AdVideoManager manager = this.vvVideoManager;
            if (manager != null) {
                AdItem item = this.adItem;
                if (item != null) {
                    AdItemInfo info = item.info;
                    if (info != null) {
                        statKey = info.statKey;
                    }
                }
                manager.bindAd(videoData, this.rootView, statKey, style);
            }
            // Replaces the TRUE that showAd set: the value is true only for a small or overlay
            // style, and false when style is null.
            this.rootView.setTag(R.color.BC134, Boolean.valueOf(style != null && (style.small || style.overlay)));
            // Unlike makeHvAdView, the illegal flag does not change which notifier is called.
            AdPendingEvents.onVideoAdShown();
            return true;
        }
        return false;
    }

    public void makeAdView(Context context) {
        Logger.debug("adinside", "step1.1 in host: makeAdView");
        // A ready host keeps its existing views; further calls return here until resetAdState
        // moves the state back.
        if (adState == 2) {
            return;
        }

        // Scroll mode or an illegal host gets the list-view container layout; otherwise the empty
        // container is used.
        int layoutId = getContainerLayout();
        NovelAdRootView view = (NovelAdRootView) LayoutInflater.from(AppConfig.getAppContext()).inflate(layoutId, null);
        this.rootView = view;
        if (view != null) {
            view.setAdViewProcessor(this);
            adRootLayout = rootView.findViewById(R.id.ad_root_layout);
            adViewContainer = rootView.findViewById(R.id.ad_view_container);
            if (adViewContainer != null) {
                adViewContainer.setTag("ad_view_container");
            }
            adViewContainerBitmap = rootView.findViewById(R.id.ad_view_container_bitmap);
            jiliTextView = rootView.findViewById(R.id.ad_jili_text_view);
            jiliTextLayout = rootView.findViewById(R.id.ad_jili_text_view_layout);
        }
        if (adRootLayout != null) {
            adRootLayout.setOnClickListener(this);
        }

        // The lifecycle is in ListenerRegistry only while the root is attached, through
        // AdViewAttachListener.
        AdHostLifecycle adHostLifecycle = new AdHostLifecycle(this);
        rootView.addOnAttachStateChangeListener(new AdViewAttachListener(this, adHostLifecycle));

        // When adState is already 1, the views above are rebuilt, but the managers are not
        // recreated and no basic attach listener is added.
        if (adState != 1) {
            hvVideoManager = new HvVideoManager(!isIllegal);
            vvVideoManager = new AdVideoManager(!isIllegal);
            // adState passes through 1 and reaches 2 inside this block, so a fresh host returns
            // ready and a second call exits early.
            setAdState(1);
            if (rootView != null) {
                rootView.setTag(R.color.BC134, Boolean.TRUE);
            }
            if (!NovelUtility.isScrollMode()) {
                CommonUtils.sendAction("updateAdBitmap", "");
            }

            onThemeChanged(ThemeUtils.isNightMode());
            setAdState(2);
            if (!NovelUtility.isScrollMode() && !isIllegal) {
                CommonUtils.sendAction("updateAdBitmap", "");
            }

            rootView.addOnAttachStateChangeListener(new AdBasicAttachListener(this));

            if (!isIllegal && rootView != null) {
                rootView.invalidate();
            }
        }
    }

    /**
     * This and the static helpers below only forward to an instance method or read or assign a
     * single field; they let the listener and task classes reach host state.
     */
    public static void subscribeTheme(ReaderAdHost host) {
        host.subscribeThemeChange();
    }

    public static void startAdSession(ReaderAdHost host) {
        host.subscribeRewardNotComplete();
    }

    public static AdItem getAdItem(ReaderAdHost host) {
        return host.adItem;
    }

    public static ChapterPayInfo getAdConfig(ReaderAdHost host) {
        return host.adConfig;
    }

    public static String getPageId(ReaderAdHost host) {
        return host.pageId;
    }

    public static HvVideoManager getHvVideoManager(ReaderAdHost host) {
        return host.hvVideoManager;
    }

    public static AdVideoManager getVvVideoManager(ReaderAdHost host) {
        return host.vvVideoManager;
    }

    public static void refreshPv(ReaderAdHost host) {
        host.reportPv();
    }

    public static AdItem setAdItem(ReaderAdHost host, AdItem adItem) {
        host.adItem = adItem;
        return adItem;
    }

    public static AdResponse setAdData(ReaderAdHost host, AdResponse adData) {
        host.adData = adData;
        return adData;
    }

    /**
     * Only registers the reward-complete subscription; the success dialog opens when that event
     * fires.
     */
    public static void showRewardDialog(ReaderAdHost host, RewardInfo rewardInfo) {
        host.subscribeRewardComplete(rewardInfo);
    }

    public static boolean isIllegalHost(ReaderAdHost host) {
        return host.isIllegal;
    }

    public static AdResponse getAdData(ReaderAdHost host) {
        return host.adData;
    }

    public boolean isSkippable() {
        return false;
    }

    public final void subscribeThemeChange() {
        // Subscribes under the theme tag string, the same key both attach listeners unregister on
        // detach; the handler is a PendingBook wrapping this host.
        StatsLogger.subscribe("EVENT_TAG_THEME_CHANGE", Placeholder.class, new PendingBook(this));
    }

    @Override
    public void onThemeChanged(boolean isNight) {
        RelativeLayout view = rootView;
        // There is nothing to colour before makeAdView inflates the root.
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        context.getResources();
        // The colour comes from NovelAdUtils using the root's context.
        int backgroundColor = NovelAdUtils.getReaderThemeColor(context);

        // Exceptions from colouring, image loading or the renderer are logged and not rethrown, so
        // a theme switch does not propagate them.
        try {
            if (adRootLayout != null) {
                adRootLayout.setBackgroundColor(backgroundColor);
            }
            if (bannerImage != null && !TextUtils.isEmpty(bannerUrl)) {
                bannerImage.setImageURI(bannerUrl);
                ViewParent parent = bannerImage.getParent();
                if (parent instanceof View) {
                    ((View) parent).setBackgroundColor(backgroundColor);
                }
            }
            BannerAdRenderer.getInstance(AppConfig.getAppContext()).sendAction("updateAdBitmap", "");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public final void subscribeRewardNotComplete() {
        // Keyed by the static eventTag shared by all hosts. The handler unregisters that tag
        // before reporting, so later events are not delivered until an attach subscribes again.
        StatsLogger.subscribe(eventTag, NovelAdJiliVideoView.RewardNotCompleteEvent.class, new EventCallback() {
            @Override
            public void onEvent(Object event) {
                NovelAdJiliVideoView.RewardNotCompleteEvent notCompleteEvent =
                        (NovelAdJiliVideoView.RewardNotCompleteEvent) event;
                EventCenter.getInstance().unregister(eventTag);
                RewardStats.report("reward_not_complete");
            }
        });
    }

    public void setAdState(int state) {
        // Each change is logged; adState is volatile so that other threads see the latest value.
        Logger.debug("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + state);
        adState = state;
    }

    public void resetAdState() {
        setAdState(0);
    }

    // Grants the reward once the reward video has been watched, then opens the success dialog.
    public final void subscribeRewardComplete(RewardInfo rewardInfo) {
        // Keyed by this host, so unregistering the host, on detach or inside the handler, removes
        // this subscription.
        StatsLogger.subscribe(this, NovelAdJiliVideoView.RewardCompleteEvent.class, new EventCallback() {
            @Override
            public void onEvent(Object event) {
                NovelAdJiliVideoView.RewardCompleteEvent completeEvent =
                        (NovelAdJiliVideoView.RewardCompleteEvent) event;
                EventCenter.getInstance().unregister(ReaderAdHost.this);
                // Nothing is granted when RewardStateManager already reports a reward for a null
                // argument.
                if (!RewardStateManager.getInstance().hasReward(null)) {
                    RewardInfo info = rewardInfo;
                    if (info == null) {
                        NovelAdHelper.onRewardFinished();
                    } else {
                        // time values are multiplied by 1000, so value 30 saves 30000, while
                        // chapter values are saved as they are. Any other type, or a value that
                        // fails to parse, saves 0.
                        long rewardValue = 0L;
                        if (info.type.equals("time")) {
                            try {
                                rewardValue = Long.valueOf(rewardInfo.value) * 1000L;
                            } catch (NumberFormatException e) {
                                Logger.error(e);
                            }
                        } else if (rewardInfo.type.equals("chapter")) {
                            try {
                                rewardValue = Long.valueOf(rewardInfo.value);
                            } catch (NumberFormatException e) {
                                Logger.error(e);
                            }
                        }
                        RewardStateManager.getInstance().saveReward(rewardInfo.type, rewardValue);
                        NovelAdHelper.onRewardFinished();
                        RewardStats.report("unclick");
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context, not from an activity.
                        Intent intent = new Intent(AppConfig.getAppContext(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "reward_ad_success_dialog");
                        intent.putExtra("is_fullscreen", true);
                        intent.putExtra("reward_ad_data_info", rewardInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppConfig.getAppContext().startActivity(intent);
                    }
                }
            }
        });
    }

    @SuppressLint("PrivateResource")
    public final boolean showBannerAd(AdCard adCard) {
        // Returns false, so showAd falls back to the generic view, unless the card is a banner
        // with at least one image URL and rootView exists.
        if (adCard == null) {
            return false;
        }
        if (!"banner".equals(adCard.template)) {
            return false;
        }

        if (adCard.imageUrls == null || adCard.imageUrls.size() == 0) {
            return false;
        }

        if (rootView == null) {
            return false;
        }
        Logger.debug("ReaderAdViewProcessor", "showBanner ad");
        // The banner view is built once per host. The first call clears the root, sets its padding
        // and inflates the banner layout. Later calls keep the first card's URL and click listener
        // and only report and reload that URL.
        if (bannerImage == null) {
            rootView.removeAllViews();
            rootView.setPadding(0, rootView.getResources().getDimensionPixelSize(R.dimen.novel_dimens_20dp),
                    0, rootView.getResources().getDimensionPixelSize(R.dimen.novel_dimens_4dp));
            View bannerAdView = LayoutInflater.from(rootView.getContext())
                    .inflate(R.layout.reader_ad_banner, rootView, false);
            bannerImage = bannerAdView.findViewById(R.id.ad_banner_inside);
            bannerUrl = adCard.imageUrls.get(0);
            bannerImage.setOnClickListener(new BannerClickListener(this, adCard));
            rootView.addView(bannerAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        NovelAdUtils.reportAdEvent("show", "yunyingencodechapter");
        bannerImage.setImageURI(bannerUrl);
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    public final int getContainerLayout() {
        return NovelUtility.isScrollMode() || isIllegal ? R.layout.novel_inner_ad_container_portrait_listview_layout
                : R.layout.novel_ad_empty_container;
    }
}
