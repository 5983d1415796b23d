/*
 * Drives the chapter-tail ad. makeAdView inflates the root layout and either shows reward text
 * read from preferences or starts a load, which pops a cached AdResponse from AdLimiter and passes
 * it synchronously to adCallback. AdDataCallback then posts ShowAdDataRunnable, which calls
 * handleAdDataReady to build a large-video view through inflateLargeVideoAd or a generic view from
 * PlayerHelper, mark the state ready and install AdStateListener. adState moves from 0 to 1 for
 * preparing and 2 for ready, guarding makeAdView against repeat work. Reward event listeners are
 * registered and dropped by AdViewAttachListener as the view attaches and detaches.
 */
package app.tallatra;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import adinfo.AdInfo;

import ef.AdUrlHandler;

import app.novel.ad.AdPendingEvents;

import app.novel.ads.NovelAdUtils;
import app.novel.ads.NovelUtility;
import app.novel.ads.RewardStateManager;
import app.novel.ads.RewardStats;

import app.novel.bookshelf2.AdLimiter;

import app.novel.shelf.StatsLogger;

import app.novel.ui.Logger;

import common.CommonUtils;

import config.AppConfig;

import eventcenter.EventCenter;

import jilitext.JiliTextAction;

import novel.ad.NovelAdManager;

import novel.ads.ChapterPayInfo;
import novel.ads.NovelAdHelper;

import java.util.List;
import java.util.Stack;

import model.AdItem;
import model.AdResponse;
import model.AdUnit;
import model.CardItem;

import org.json.JSONObject;

import common.PlayerHelper;

import storage.SpManager;

import sdk.novel.core.reader.BannerAdRenderer;
import novelkit.base.core.ui.event.EventCallback;
import novel.sdk.ad.stat.AdAction;
import u141d.u141d.u37a.novel.data.callback.DataCallback;
import u141d.u141d.u37a.novel.listener.AdStateCallback;
import u141d.u141d.u37a.novel.reward.JiliRewardData;

public class TallaTraAdManager {
    /**
     * Static, so one registration key is shared by every instance. registerRewardNotComplete
     * registers under it, and both its callback and AdViewAttachListener unregister it.
     */
    public static final Object rewardKey = new Object();
    public NovelAdRootView rootView;
    public RelativeLayout adViewContainer;
    public RelativeLayout adViewContainerBitmap;
    /**
     * Holds 0 for empty, 1 for preparing and 2 for ready, as logged by updateAdState; volatile so
     * a write from one thread is seen by the next makeAdView check.
     */
    public volatile int adState;
    /**
     * Set by handleAdDataReady to a new AdStateListener for type 1 and every other ad type except
     * 2.
     */
    public AdStateCallback adLoadListener;
    /**
     * Created anew on each load in makeAdView; when it is null, inflateLargeVideoAd adds the
     * layouts but binds no ad.
     */
    public NovelAdManager adViewBinder;
    /**
     * When true, selects the illegal layouts, passes false to createAdView and NovelAdManager,
     * reports show URLs, and skips the bitmap event and root invalidation.
     */
    public boolean isIllegal = false;
    public AdResponse adData;
    public AdInfo adInfo;
    /**
     * Built with this manager, so every load result comes back to it.
     */
    public DataCallback<AdResponse> adCallback = new AdDataCallback(this);
    /**
     * Key under which ShowAdDataRunnable caches the response; when it is empty, no caching
     * happens.
     */
    public String chapterKey;
    /**
     * When true, makeAdView only shows reward text and never loads an ad.
     */
    public boolean jiliTextEnabled;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;
    /**
     * Parsed in makeAdView from stored JSON; null when nothing is stored or parsing fails.
     */
    public JiliRewardData jiliTextData;
    /**
     * Both values feed buildAdInfo, and secondValue also serves as the chapter id for the reward
     * text.
     */
    public ChapterPayInfo novelInfo;

    public static void handleAdDataReady(TallaTraAdManager host) {
        // No data means there is nothing to build and no pending mark is set.
        if (host.adData == null) {
            return;
        }
        // Pairs with markPendingDiscard, which is called when a legal large-video ad is shown.
        AdPendingEvents.markPendingState();

        boolean adSuc = false;

        // Type 1 uses only the first item of the first unit; a missing unit, an empty item list or
        // a null item leaves adSuc false and the ad hidden.
        if (host.adData.adType == 1) {

            AdUnit adUnit = NovelAdUtils.getFirstAdUnit(host.adData);
            if (adUnit != null) {
                List<AdItem> units = adUnit.items;
                if (units != null && units.size() != 0) {
                    AdItem unit = units.get(0);
                    if (unit != null) {
                        boolean microVideoAdSuc = false;
                        if ("largeVideo".equals(unit.style) || "largeVideoDownload"
                                .equals(unit.style)) {
                            // inflateLargeVideoAd picks its layout from cardItem.style, so the
                            // item's style and type are copied onto the card first.
                            CardItem cardItem = unit.getCardItem();
                            if (cardItem != null) {
                                cardItem.style = unit.style;
                                cardItem.type = unit.type;
                                microVideoAdSuc = host.inflateLargeVideoAd(cardItem);
                            }
                        }

                        // Fallback when no large-video view was built: a generic view is added
                        // only if the ad detail has no card item and both the root and the
                        // container exist.
                        if (!microVideoAdSuc) {

                            if (host.adInfo != null && host.adInfo.detail != null && host.adInfo.detail.item != null
                                    && host.adInfo.detail.item.getCardItem() == null) {
                                if (host.rootView != null && host.adViewContainer != null) {
                                    adSuc = true;
                                    host.adViewContainer.addView(
                                            PlayerHelper.createAdView(!host.isIllegal, true, host.adInfo));
                                }
                            }
                        } else {
                            adSuc = true;
                        }
                    }
                }
            }


            // For example, a largeVideo item with video ads disabled returns false above; if the
            // fallback also fails, HideAdViewRunnable hides the root, but the listener below is
            // still installed.
            if (adSuc) {
                host.updateAdState(2);
                // The bitmap update event is sent only outside reading mode and only for legal
                // ads.
                if (!NovelUtility.isReadingMode() && !host.isIllegal) {  //update TailAd bitmap
                    CommonUtils.sendEvent("updateAdBitmap", "");
                }
                Logger.log("adinside", "step1 in host: make AFD ad suc");
            } else {
                StatsLogger.post(new HideAdViewRunnable(host));
            }
        } else if (host.adData.adType == 2) {
            NovelAdUtils.reportImageClick(AdAction.SHOW);

            BannerAdRenderer.from(AppConfig.getAppContext()).dispatch("HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY", null);

            return;

        }
        // Reached for type 1 and any type other than 2, even when nothing was shown.
        host.adLoadListener = new AdStateListener(host);
        if (!host.isIllegal) {
            if (host.rootView != null) {
                host.rootView.invalidate();
            }
        }
    }

    /**
     * Adds the large-video layout to the containers and binds the card through adViewBinder. It
     * returns true once the layout is added, even when adViewBinder is null, and expects
     * adViewContainer to have been found by makeAdView.
     */
    public final boolean inflateLargeVideoAd(CardItem cardItem) {
        if (rootView == null || cardItem == null) {
            return false;
        }
        // With video ads disabled, state 3 is reported and the caller falls back to a generic
        // view.
        if (!AdUrlHandler.isVideoAdEnabled()) {
            NovelAdHelper.reportAdState(3);
            return false;
        }
        // Four choices: download or plain style, each in an illegal or legal variant; for example,
        // largeVideoDownload with isIllegal false gives the legal download layout.
        int layoutId = "largeVideoDownload".equals(cardItem.style) ?
                isIllegal ?
                        R.layout.novel_view_ad_inner_large_video_download_illegal
                        : R.layout.novel_view_ad_inner_large_video_download
                : isIllegal ? R.layout.novel_view_ad_inner_large_video_illegal
                : R.layout.novel_view_ad_inner_large_video;
        // The bitmap copy depends only on style, not on isIllegal.
        int bitmapId = "largeVideoDownload".equals(cardItem.style) ?
                R.layout.novel_view_ad_inner_large_video_download_bitmap
                : R.layout.novel_view_ad_inner_large_video_bitmap;

        adViewContainer.addView(
                LayoutInflater.from(AppConfig.getAppContext()).inflate(layoutId, null));

        // The bitmap container may be absent from the root layout, in which case only the main
        // layout is added.
        if (adViewContainerBitmap != null) {
            adViewContainerBitmap.addView(
                    LayoutInflater.from(AppConfig.getAppContext()).inflate(bitmapId, null));
        }

        if (adViewBinder != null) {
            String novelId = null;
            List<String> tags = null;
            List<String> keywords = null;
            // Without ad detail, novelId, keywords and tags go to showAd as null.
            if (adInfo != null && adInfo.detail != null) {
                novelId = adInfo.detail.novelId;
                keywords = adInfo.detail.keywords;
                tags = adInfo.detail.tags;
            }
            adViewBinder.showAd(cardItem, rootView, novelId, keywords, tags);
        }


        // Legal ads discard the pending events marked in handleAdDataReady; illegal ones report
        // their show URLs instead.
        if (isIllegal) {
            NovelAdUtils.reportShowUrls();
        } else {
            AdPendingEvents.markPendingDiscard();
        }
        return true;
    }

    /**
     * Builds the root view and starts work at most once per state: it is skipped when the ad is
     * ready, and in load mode it is also skipped while a load is preparing.
     */
    public void makeAdView() {
        Logger.log("adinside", "step1.1 in host: makeAdView");
        if (this.adState == 2) {
            return;
        }

        int layoutRes = getAdLayoutRes();

        // Inflated with the application context and no parent, so the root's layout params from
        // the XML are not applied.
        rootView = (NovelAdRootView) LayoutInflater.from(AppConfig.getAppContext()).inflate(layoutRes, null);
        if (rootView != null) {
            adViewContainer = rootView.findViewById(R.id.ad_view_container);
            adViewContainerBitmap = rootView.findViewById(R.id.ad_view_container_bitmap);
            jiliTextView = rootView.findViewById(R.id.ad_jili_text_view);
            jiliTextLayout = rootView.findViewById(R.id.ad_jili_text_view_layout);
        }

        // Reward-text mode: an empty stored string, a parse failure or a missing value leaves
        // jiliTextData null, and the method returns with nothing shown.
        if (jiliTextEnabled) {
            String jiliTextDataJson = SpManager.get("NOVEL_SP_READER").prefs.getString("key_legal_content_jili_text_data", "");
            JSONObject jiliTextDataObject = null;
            jiliTextData = null;
            if (!TextUtils.isEmpty(jiliTextDataJson)) {
                try {
                    jiliTextDataObject = new JSONObject(jiliTextDataJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jiliTextDataObject != null) {
                    jiliTextData = new JiliRewardData(jiliTextDataObject);
                }
            }
            if (jiliTextData == null) {
                return;
            }
            String jiliText = jiliTextData.text;
            // Without novelInfo, the chapter id passed to the click action is an empty string.
            String chapterId = novelInfo != null ? novelInfo.secondValue : "";
            JiliTextAction jiliTextEvent = new JiliTextAction(true, jiliTextData, chapterId);
            jiliTextView.bindText(jiliText).setClickAction(jiliTextEvent);
            jiliTextLayout.setVisibility(View.VISIBLE);
            // Returning here means reward-text mode never loads ad data or changes adState.
            return;
        }

        // Checked only after the reward-text branch, so a load already in progress is not
        // restarted.
        if (adState == 1) {
            return;
        }
        adViewBinder = new NovelAdManager(!isIllegal);
        // The state becomes preparing before the data is fetched, so a second makeAdView call
        // before the result is handled returns early.
        updateAdState(1);

        // load ad data
        AdLimiter adLimiter = AdLimiter.getInstance();
        Stack<AdResponse> adStack = adLimiter.adStack;
        AdResponse ad = null;
        // Takes and removes the most recently pushed response, so each cached response is used
        // once; an empty or null stack yields null.
        if (adStack != null && !adStack.isEmpty()) {
            ad = adLimiter.adStack.pop();
        }
        // The limiter status is reset whether or not a response was found.
        adLimiter.setStatus(AdLimiter.STATUS_DEFAULT);
        if (adCallback != null) {
            // Called synchronously; a null response goes down AdDataCallback's hide path.
            adCallback.onResult(ad);
        }
    }

    public void updateAdState(int adState) {
        Logger.log("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + adState);
        this.adState = adState;
    }

    /**
     * Registers a one-shot listener keyed by this manager for reward success. The callback uses
     * the jiliTextData passed in, which shadows the field, so later changes to the field do not
     * affect it.
     */
    public final void registerRewardListener(JiliRewardData jiliTextData) {
        StatsLogger.register(
                this,
                NovelAdJiliVideoView.RewardSuccessEvent.class,
                new EventCallback() {
                    @Override
                    public void onEvent(Object obj) {
                        NovelAdJiliVideoView.RewardSuccessEvent event = (NovelAdJiliVideoView.RewardSuccessEvent) obj;
                        // Unregistered first so the reward is handled at most once per
                        // registration.
                        EventCenter.getInstance().unregister(TallaTraAdManager.this);

                        // When a reward is already recorded, the event is ignored after
                        // unregistering.
                        if (!RewardStateManager.getInstance().hasReward(null)) {
                            if (jiliTextData == null) {
                                NovelAdHelper.hideTallaTraAd();
                            } else {
                                // fetchTime is in milliseconds for time rewards, so a rewardValue
                                // of "30" gives 30000. For chapter rewards it is a chapter count,
                                // so "5" gives 5. Any other type, or an unparsable value, saves 0.
                                long fetchTime = 0;
                                if (jiliTextData.rewardType.equals("time")) {
                                    try {
                                        fetchTime = Long.valueOf(jiliTextData.rewardValue) * 1000;
                                    } catch (NumberFormatException e) {
                                        Logger.printException(e);
                                    }
                                } else if (jiliTextData.rewardType.equals("chapter")) {
                                    try {
                                        fetchTime = Long.valueOf(jiliTextData.rewardValue);
                                    } catch (NumberFormatException e) {
                                        Logger.printException(e);
                                    }
                                }
                                RewardStateManager.getInstance().saveReward(jiliTextData.rewardType, fetchTime);
                                NovelAdHelper.hideTallaTraAd();

                                RewardStats.report("unclick");

                                Intent intent = new Intent(AppConfig.getAppContext(), NovelFloatGuideActivity.class);
                                intent.putExtra("guide_type", "reward_ad_success_dialog");
                                intent.putExtra("is_fullscreen", true);
                                intent.putExtra("reward_ad_data_info", jiliTextData);
                                // Needed because the activity is started from the application
                                // context rather than from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                AppConfig.getAppContext().startActivity(intent);
                            }
                        }

                    }
                });


    }

    /**
     * Always the portrait container layout, which makeAdView inflates as the root.
     */
    public final int getAdLayoutRes() {
        return R.layout.novel_inner_chapter_tail_ad_container_portrait_layout;
    }

    /**
     * One-shot listener for an incomplete reward video, keyed by the shared rewardKey; it
     * unregisters itself and reports the event.
     */
    public final void registerRewardNotComplete() {
        StatsLogger.register(
                rewardKey,
                NovelAdJiliVideoView.RewardNotCompleteEvent.class,
                new EventCallback() {
                    @Override
                    public void onEvent(Object obj) {
                        NovelAdJiliVideoView.RewardNotCompleteEvent event = (NovelAdJiliVideoView.RewardNotCompleteEvent) obj;
                        EventCenter.getInstance().unregister(rewardKey);
                        RewardStats.report("reward_not_complete");
                    }
                });
    }




}
