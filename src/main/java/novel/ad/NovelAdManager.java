/*
 * Drives one in-feed video ad. showAd fills the ad layout's title, sign, cover, blur background
 * and buttons and routes their taps to a shared AdVideoItem listener. bindAd then reports the
 * first show, schedules the delayed button update, and starts or resumes the video player, but
 * only on Wi-Fi. stopVideo and finishPlayback act on the same player. Almost all state is static,
 * so every instance shares one listener, player, handler, button set and current ad, and showAd
 * must run before bindAd for the slot id, keywords and tags to be set.
 */
package novel.ad;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvBlurBgView;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import app.novel.detail.ApkDownloadState;
import app.novel.detail.AppInfoBinder;
import app.novel.ui.Logger;
import app.novel.util.NovelUtils;
import config.AppConfig;
import download.AppDownloadHelper;
import model.CardItem;
import novel.ad2.AdTailItem;
import novel.ad2.AdVideoItem;
import common.PlayerHelper;

public class NovelAdManager {

    /**
     * Last layout given to showAd or bindAd; unlike most fields here, it belongs to the instance.
     */
    public View adView;

    /**
     * Fixed at construction and passed to every listener and video item this class builds and to
     * both cover views.
     */
    public boolean videoEnabled;

    public static AtomicBoolean busy = new AtomicBoolean(false);

    public static NovelAdHvPlayer videoPlayer;

    /** 广告视频封面 */
    public static NovelAdHvCoverView coverView;

    /**
     * Pending button update posted by scheduleHide, kept so that a later scheduleHide or
     * stopVideo(true) can cancel it.
     */
    public static Runnable hideRunnable;

    /**
     * Handler that posted hideRunnable; stopVideo(true) sets it to null, and every scheduleHide
     * replaces it.
     */
    public static Handler handler;

    /** 视频广告广告监听 */
    public static AdVideoItem adListener;

    /**
     * Detail button from the latest showAd, or null when the layout lacks it; stopVideo(true) and
     * HideAdRunnable skip it when null.
     */
    public static NovelAdInnerDetailBtnView detailBtnView;

    /**
     * Download button from the latest showAd, handled for null in the same way as detailBtnView.
     */
    public static NovelAdInnerDownloadBtnView downloadBtnView;

    /**
     * Current ad; bindAd compares it by reference, so only a different object, not an equal one,
     * counts as a new ad.
     */
    public static CardItem adInfo;

    /**
     * Slot id, keywords and tags are stored by showAd and reused by bindAd to build the video, ad
     * and tail items; they stay null until showAd has run.
     */
    public static String adSlotId;

    public static List<String> adKeywords;

    public static List<String> adTags;

    public NovelAdManager(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    /**
     * 停止播放；reset 为 true 时同时重置封面标记、取消延时任务并重置按钮
     */
    public static void stopVideo(boolean reset) {
        // Nothing happens unless the player exists and at least one of F(), E() or C() returns
        // true; reset is also passed on to h().
        if (videoPlayer != null && (videoPlayer.F()
                || videoPlayer.E()
                || videoPlayer.C())) {
            videoPlayer.h(reset);

            if (reset) {
                // Setting the cover tag back to FALSE makes the next bindAd report onShow again
                // and schedule a fresh button update.
                if (coverView != null) {
                    coverView.setTag(Boolean.FALSE);
                }

                // 取消延时任务
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }

                // The runnable was already removed above, so a later scheduleHide skips its
                // removal step and simply posts a new one.
                handler = null;

                // Both buttons get k() only on reset; a plain stop leaves them as they are.
                if (detailBtnView != null) {
                    detailBtnView.k();
                }

                if (downloadBtnView != null) {
                    downloadBtnView.k();
                }
            }
        }
    }

    /**
     * Does nothing unless both the data and the view are non-null. The listener and stored fields
     * are replaced on every valid call, but views are wired only when the ad has videoInfo;
     * otherwise coverView and the button fields keep their earlier values. The lock is this
     * instance, so calls on different managers can still interleave on the static fields.
     */
    public synchronized void showAd(
            CardItem adData,
            View adView,
            final String slotId,
            List<String> keywords,
            List<String> tags) {
        if ((adView != null) && (adData != null)) {
            // Every click listener reads this static field at tap time, so listeners installed for
            // an earlier ad now report to this new one.
            adListener = new AdVideoItem(this.videoEnabled, true, adData, slotId, keywords, tags);
            this.adSlotId = slotId;
            this.adKeywords = keywords;
            this.adTags = tags;
            this.adView = adView;
            this.adInfo = adData;
            if (this.adInfo.videoInfo != null) {
                // Any lookup below may return null when the layout lacks that id; that view is
                // then skipped rather than failing.
                View rootView = adView.findViewById(R.id.inner_ad_root_layout);

                if (rootView != null) {
                    rootView.setOnClickListener(new AdRootClickListener(this));
                }

                // Views with the _bitmap suffix get the same content as their counterparts but no
                // click listeners.
                NovelAdHvCoverView viewBitmap =
                        (NovelAdHvCoverView) adView.findViewById(R.id.cover_view_bitmap);
                coverView = (NovelAdHvCoverView) adView.findViewById(R.id.cover_view);
                if (coverView != null) {
                    // FALSE marks the show as not yet reported; bindAd checks for exactly this
                    // value.
                    coverView.setTag(Boolean.FALSE);
                }
                NovelAdHvBlurBgView adHvBlurBgView;
                // This blur view is not added to the layout; only its drawable is used, as the
                // background of both blur containers.
                adHvBlurBgView = new NovelAdHvBlurBgView(AppConfig.getContext(), null);
                adHvBlurBgView.setImageUrl(adData.videoInfo.posterImage);

                // make blur
                RelativeLayout blurBgView =
                        (RelativeLayout) adView.findViewById(R.id.novel_ad_hv_blur_bg_view);
                if (blurBgView != null) {
                    blurBgView.setBackground(adHvBlurBgView.getDrawable());
                }
                RelativeLayout blurBgViewBitmap =
                        (RelativeLayout) adView.findViewById(R.id.novel_ad_hv_blur_bg_view_bitmap);
                if (blurBgViewBitmap != null) {
                    blurBgViewBitmap.setBackground(adHvBlurBgView.getDrawable());
                }

                if (viewBitmap != null) {
                    viewBitmap.a(this.videoEnabled, adData.videoInfo.posterImage);
                }

                // 广告封面
                if (coverView != null) {
                    coverView.a(this.videoEnabled, adData.videoInfo.posterImage);
                    coverView.setOnClickListener(new AdCoverClickListener(this));
                }

                // 广告文案
                NovelAdInnerTitleView innerTitleViewBitmap =
                        (NovelAdInnerTitleView) adView.findViewById(R.id.inner_ad_title_bitmap);
                NovelAdInnerTitleView innerTitleView =
                        (NovelAdInnerTitleView) adView.findViewById(R.id.inner_ad_title);
                if (innerTitleViewBitmap != null) {
                    innerTitleViewBitmap.c(adData.title);
                }
                if (innerTitleView != null) {
                    innerTitleView.c(adData.title);
                    innerTitleView.setOnClickListener(new AdTitleClickListener(this));
                }

                NovelAdInnerSignView innerSignViewBitmap =
                        (NovelAdInnerSignView) adView.findViewById(R.id.inner_ad_sign_bitmap);

                NovelAdInnerSignView innerSignView =
                        (NovelAdInnerSignView) adView.findViewById(R.id.inner_ad_sign);
                if (innerSignViewBitmap != null) {
                    innerSignViewBitmap.a(adData.name);
                }
                // The sign view's two callbacks route to onHotAreaClick and onUsernameClick, each
                // read from the static listener when it fires.
                if (innerSignView != null) {
                    innerSignView
                            .a(adData.name)
                            .a(
                                    new NovelAdInnerSignView.a_2() {
                                        @Override
                                        public void a() {
                                            if (adListener != null) {
                                                adListener.onHotAreaClick();
                                            }
                                        }

                                        @Override
                                        public void b() {
                                            if (adListener != null) {
                                                adListener.onUsernameClick();
                                            }
                                        }
                                    });
                }

                // 详情按钮
                detailBtnView =
                        (NovelAdInnerDetailBtnView) adView.findViewById(R.id.inner_detail_btn_view);
                // The static field is overwritten even with null, so buttons from an earlier ad
                // stop receiving updates.
                if (detailBtnView != null) {
                    detailBtnView.setOnClickListener(new AdDetailClickListener(this));
                    detailBtnView.setCallback(new NovelAdInnerDetailBtnView.a_2() {});
                }

                // 下载按钮
                NovelAdInnerDownloadBtnViewBitmap downloadBtnViewBitmap =
                        (NovelAdInnerDownloadBtnViewBitmap)
                                adView.findViewById(R.id.inner_download_btn_view_bitmap);

                downloadBtnView =
                        (NovelAdInnerDownloadBtnView) adView.findViewById(R.id.inner_download_btn_view);
                // Download setup runs only when the regular download button exists; without it,
                // the bitmap variant is not configured either.
                if (downloadBtnView != null) {
                    CardItem.OperateInfo operateInfo = adData.operate;
                    // One helper, built from the app info and slot id, is shared by the regular
                    // and bitmap download buttons.
                    AppInfoBinder appInfoBinder = new AppInfoBinder(adData.appInfo, slotId);
                    final AppDownloadHelper appDownloadHelper = new AppDownloadHelper(appInfoBinder);
                    ApkDownloadState apkDownloadState =
                            PlayerHelper.createApkDownloadState(
                                    adData.name,
                                    adData.userImg,
                                    adData.apkName,
                                    adData.docId,
                                    adData.downloadUrl,
                                    slotId,
                                    null);
                    downloadBtnView.setDownloadMode(apkDownloadState);
                    // Called at show time, right after the state is attached and before any tap.
                    apkDownloadState.checkAndOpenApk();
                    downloadBtnView.setNovelAdInnerDownloadHelper(appDownloadHelper);
                    // The first callback logs the click with the addetailurl tag and reports it as
                    // a button click on the novel detail page; the second forwards to
                    // onSubTitleClick.
                    downloadBtnView.setListener(
                            new NovelAdInnerDownloadBtnView.b_2() {
                                @Override
                                public void a() {
                                    if (adListener != null) {
                                        adListener.sendClickLog("addetailurl");
                                        adListener.reportClick(PageType.NOVELDETAIL, PlayAction.BUTTON);
                                    }
                                }

                                @Override
                                public void b() {
                                    if (adListener != null) {
                                        adListener.onSubTitleClick();
                                    }
                                }
                            });

                    if (downloadBtnViewBitmap != null) {
                        downloadBtnViewBitmap.setDownloadBtnSubTitle(null);
                        downloadBtnViewBitmap.setNovelAdInnerDownloadHelper(appDownloadHelper); // 绑定下载Helper
                    }

                    downloadBtnView.setCallback(
                            new NovelAdInnerDownloadBtnView.a_2() {});
                }
            }
        }
    }

    /**
     * Rebinds the stored ad to a view and manages playback. Every failure, including the
     * NullPointerException ends below, lands in the catch and is only logged, so callers never see
     * an exception. Null arguments, or a layout without layout_player, make it return without
     * changing any state.
     */
    public final void bindAd(CardItem adData, View adView) {
        if ((adData == null) || (adView == null)) {
            return;
        }

        try {
            ViewGroup playerContainer = adView.findViewById(R.id.layout_player);
            if (playerContainer == null) {
                return;
            }

            // Example: after showAd stores object X, bindAd(X, v) keeps this false and goes to the
            // playback branch, while bindAd(Y, v) with another object sets it true.
            boolean newAdData = false;
            if (adInfo != adData) {
                newAdData = true;
            }

            // Stored before any later exit, so even when the new-ad path ends in the catch, the
            // next call with the same object takes the playback branch.
            adInfo = adData;
            this.adView = adView;

            // Only a Boolean FALSE tag qualifies; a cover whose tag was never set, or is already
            // TRUE, skips the report. This check runs before the player check, so the show is
            // reported even when no player exists.
            if (coverView != null
                    && coverView.getTag() != null
                    && coverView.getTag() instanceof Boolean
                    && !((Boolean) coverView.getTag())) {
                // 广告展示
                coverView.setTag(Boolean.TRUE);

                if (adListener != null) {
                    adListener.onShow();
                }

                scheduleHide();
            }

            if (videoPlayer == null) {
                AppConfig.getContext();
                // 以 NullPointerException 结束，由下方 catch 记录
                throw null;
            }

            // For a new ad, the player is stopped only if F() is true, then x() and H() are called
            // before the call ends in the catch; playback for that ad starts on a later call with
            // the same object.
            if (newAdData) {
                if (videoPlayer.F()) {
                    videoPlayer.h(true);
                }

                videoPlayer.x();

                videoPlayer.H();
                AppConfig.getContext();
                // 以 NullPointerException 结束，由下方 catch 记录
                throw null;
            } else {
                // Returns without attaching the player when F() is true, and also when Wi-Fi is
                // not connected.
                if (videoPlayer.F()) {
                    return;
                }

                if (!NovelUtils.isWifiConnected()) {
                    return; // 流量环境不自动播放广告视频

                }
                // The player is attached to this container before C() and E() are checked, so
                // returning on C() still leaves it in this layout.
                videoPlayer.a(playerContainer);

                if (videoPlayer.C()) {
                    return;
                }

                // When E() is true, the existing player view is reattached and f(0) and I() are
                // called; otherwise the player is fully set up from the ad data before J().
                if (videoPlayer.E()) {
                    PlayerHelper.attachPlayerView(videoPlayer.B());
                    videoPlayer.B();
                    videoPlayer.f(0);
                    videoPlayer.I();
                } else {
                    videoPlayer.f(true);
                    PlayerHelper.attachPlayerView(videoPlayer.B());
                    videoPlayer.B();

                    // Items are set in this order: the video item, the ad item with its playback
                    // callback, then the tail item, all built from the slot id, keywords and tags
                    // of the latest showAd.
                    videoPlayer.a(PlayerHelper.createVideoItem(adData, adSlotId));

                    novel.ad2.AdItem adItem =
                            new novel.ad2.AdItem(
                                    videoEnabled, true, adData, adSlotId, adKeywords, adTags, null);
                    videoPlayer.a(adItem, new novel.ad.AdPlaybackCallback(this));

                    AdTailItem tailItem =
                            new AdTailItem(videoEnabled, true, adData, adSlotId, adKeywords, adTags);
                    videoPlayer.a(tailItem);
                    videoPlayer.J();
                }
            }
        } catch (Exception e) {
            // Only the message is logged, so the exception type and stack trace are not recorded.
            Logger.error(e.getMessage());
        }
    }

    /** 取消已有的延时任务，三秒后更新按钮 */
    public static void scheduleHide() {
        // Example: calls at 0 ms and 1000 ms leave a single update pending at 4000 ms, because the
        // second call removes the first runnable before posting.
        try {
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }

            hideRunnable = new novel.ad.HideAdRunnable();
            // new Handler() needs a Looper on the calling thread; without one the constructor
            // throws, the catch logs it, and no update is scheduled.
            handler = new Handler();
            handler.postDelayed(hideRunnable, 3000L);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /** 播放中时调用 L()，并按参数通知监听 */
    public static void finishPlayback(boolean notifyPause, boolean notifyComplete) {
        // Does nothing unless the player exists and F() is true; with both flags set, onVideoPause
        // is sent before onVideoCompleted, and each is skipped when no listener is set.
        if (videoPlayer != null && videoPlayer.F()) {
            videoPlayer.L();

            if (notifyPause) {
                if (adListener != null) {
                    adListener.onVideoPause(videoPlayer);
                }
            }

            if (notifyComplete) {
                if (adListener != null) {
                    adListener.onVideoCompleted(videoPlayer);
                }
            }
        }
    }

    /**
     * Static bridge used by BindAdRunnable; a null manager throws NullPointerException here,
     * outside bindAd's catch.
     */
    public static void bindAdInternal(NovelAdManager adManager, CardItem adData, View adView) {
        adManager.bindAd(adData, adView);
    }
}
