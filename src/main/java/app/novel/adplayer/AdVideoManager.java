/*
 * Binds a video ad card to its views and runs its inline player. The current ad, player, play
 * stats, source and cover are static, so every manager instance shares them, and so do the click
 * listener and the posted tasks. Call bindAd first: it stores the view, stats and source that
 * playAd and rebindAd read later. playAd builds or replaces the player and registers listeners.
 * The static page, stop and finish hooks act on whatever player and stats were bound last.
 */
package app.novel.adplayer;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvDownloadAppInfoView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall;
import com.example.novelaarmerge.R;

import app.novel.adplayer.event.AdEventListener;
import app.novel.adplayer.event.AdPlayStats;
import app.novel.adplayer.event.AdStatsListener;
import app.novel.adplayer.event.AdVideoListener;
import app.novel.ad.AdCallback;
import config.AppConfig;
import app.novel.detail.ApkDownloadState;
import app.novel.detail.AppInfoBinder;
import params.AdDownloadParams;
import common.PlayerHelper;
import novel.ad.report.AdStatsReporter;
import app.novel.shelf.StatsLogger;
import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import app.novel.ui.Logger;
import app.novel.util.NovelUtils;

import model.CardItem;

public class AdVideoManager {
    public View adView;
    /**
     * These five statics are overwritten by each bindAd or playAd, so the last call wins for every
     * manager instance.
     */
    public static CardItem currentAd;
    public static NovelAdVvPlayer player;
    public static AdPlayStats playStats;
    public static String adSource;
    public static NovelAdVvCoverView coverView;
    public AdCallback adCallback;
    /**
     * This flag is passed into every stats and listener object the manager builds.
     */
    public boolean isNovelDetail;

    public AdVideoManager(boolean isNovelDetail) {
        this.isNovelDetail = isNovelDetail;
    }

    /**
     * Returns with no state changed when the view or card is null. Each bind replaces the stats
     * object, so a stop report belongs to the most recent card.
     */
    public synchronized void bindAd(CardItem adInfoV2, View adView, String loadSource, final AdCallback adCallback) {
        if (adView == null) {
            return;
        }
        if (adInfoV2 == null) {
            return;
        }
        playStats = new AdPlayStats(isNovelDetail, adInfoV2, loadSource);
        adSource = loadSource;
        this.adCallback = adCallback;
        this.adView = adView;
        currentAd = adInfoV2;
        // Only cards with video info get cover, download, bottom-bar and player setup. Other cards
        // just update the stored fields.
        if (adInfoV2.videoInfo != null) {
            NovelAdVvCoverView bitmapCoverView = adView.findViewById(R.id.cover_view_bitmap);
            coverView = adView.findViewById(R.id.cover_view);
            // A false tag marks the cover as not yet started. playAd flips it to true and reports
            // the start once.
            if (coverView != null) {
                coverView.setTag(false);
            }
            if (bitmapCoverView != null) {
                bitmapCoverView.a(isNovelDetail, adInfoV2.videoInfo.posterImage);
            }
            if (coverView != null) {
                coverView.a(isNovelDetail, currentAd.videoInfo.posterImage);
                coverView.setOnClickListener(new AdClickListener(this));
            }
            bindDownloadInfo(adView, adInfoV2, loadSource);
            View view = adView.findViewById(R.id.mask_bottom_view_bitmap);
            if (view != null) {
                ApkDownloadState downloadState = null;
                // Both bottom-view variants receive the same arguments. A download state is built
                // only for the largeVideoDownloadVertical style; otherwise null is passed.
                if (view instanceof NovelAdVvBottomViewSmall) {
                    NovelAdVvBottomViewSmall bottomViewSmall = (NovelAdVvBottomViewSmall) view;
                    if ("largeVideoDownloadVertical".equals(adInfoV2.style)) {
                        AdDownloadParams params = new AdDownloadParams();
                        params.name = adInfoV2.name;
                        params.userImg = adInfoV2.userImg;
                        params.apkName = adInfoV2.apkName;
                        params.docId = adInfoV2.docId;
                        params.downloadUrl = adInfoV2.downloadUrl;
                        params.source = loadSource;
                        downloadState = new ApkDownloadState(params);
                    }
                    bottomViewSmall.a(true,
                            adInfoV2.videoInfo.icon,
                            adInfoV2.videoInfo.brandName,
                            adInfoV2.videoInfo.bannerTitle,
                            downloadState,
                            null,
                            null,
                            null,
                            null);
                } else if (view instanceof NovelAdVvBottomViewLarge) {
                    NovelAdVvBottomViewLarge bottomViewLarge = (NovelAdVvBottomViewLarge) view;
                    if ("largeVideoDownloadVertical".equals(adInfoV2.style)) {
                        AdDownloadParams params = new AdDownloadParams();
                        params.name = adInfoV2.name;
                        params.userImg = adInfoV2.userImg;
                        params.apkName = adInfoV2.apkName;
                        params.docId = adInfoV2.docId;
                        params.downloadUrl = adInfoV2.downloadUrl;
                        params.source = loadSource;
                        downloadState = new ApkDownloadState(params);
                    }
                    bottomViewLarge.a(true,
                            adInfoV2.videoInfo.icon,
                            adInfoV2.videoInfo.brandName,
                            adInfoV2.videoInfo.bannerTitle,
                            downloadState,
                            null,
                            null,
                            null,
                            null);
                }
            }
            // Only an existing player is updated here; playAd creates the player when none exists.
            if (player != null) {
                player.a(PlayerHelper.createVideoInfo(adInfoV2, loadSource));
            }
        }
    }

    /**
     * Acts only when one of F(), E() or C() holds on the shared player. Showing the page also
     * resets the cover tag, so the next playAd counts a fresh start, and sends the stop report
     * with the TITLE action.
     */
    public static void onPageChanged(boolean isShow) {
        if (player != null &&
                (player.F() || player.E() || player.C())) {
            player.h(isShow);
            if (isShow) {
                if (coverView != null) {
                    coverView.setTag(false);
                }
                reportPlayStop(PlayAction.TITLE);
            }
        }
    }

    /**
     * Reports the duration at most once per stats object, guarded by endReported. If the start was
     * never recorded (startTime 0), the start is set to now, so the report is about 0 ms rather
     * than the full current clock value.
     */
    public static void reportPlayStop(PlayAction action) {
        AdPlayStats stats = playStats;
        if (stats != null && !stats.endReported) {
            stats.endReported = true;
            if (stats.startTime == 0L) {
                stats.startTime = System.currentTimeMillis();
            }
            if (stats.reportEnabled) {
                AdStatsReporter.reportPlayDuration(PageType.NOVELDETAIL, action, stats.extraParam,
                        System.currentTimeMillis() - stats.startTime);
            }
        }
    }

    /**
     * Does nothing unless the shared player exists and F() holds. The pause and landscape flags
     * each hand the player to the matching stats callback.
     */
    public static void onAdFinished(boolean pause, boolean landscape) {
        if (player != null
                && player.F()) {
            player.L();
            if (pause && playStats != null) {
                playStats.onPause(player);
            }
            if (landscape && playStats != null) {
                playStats.onLandscape(player);
            }
        }
    }

    /**
     * Leaves the views untouched when the card is null or the binder has no content. One binder
     * instance is set on the download-info view inside both the normal container and the bitmap
     * container, for whichever of them exist.
     */
    public final void bindDownloadInfo(View view, CardItem adInfoV2, String loadSource) {
        if (adInfoV2 == null) {
            return;
        }
        AppInfoBinder binder = new AppInfoBinder(adInfoV2.appInfo, loadSource);
        if (!binder.hasContent()) {
            return;
        }
        View containerView = view.findViewById(R.id.ad_view_container);
        View containerBitmapView = view.findViewById(R.id.ad_view_container_bitmap);
        if (containerView != null) {
            NovelAdVvDownloadAppInfoView downloadAppInfoView = containerView.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
            if (downloadAppInfoView != null) {
                downloadAppInfoView.setNovelAdDownloadViewManager(binder);
            }
        }
        if (containerBitmapView != null) {
            NovelAdVvDownloadAppInfoView downloadAppInfoView = containerBitmapView.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
            if (downloadAppInfoView != null) {
                downloadAppInfoView.setNovelAdDownloadViewManager(binder);
            }
        }
    }

    /**
     * Ignores any view other than the one stored by the last bindAd or playAd. The replay runs
     * later as a RebindTask posted through StatsLogger.
     */
    public void rebindAd(CardItem card, View adView) {
        if (adView == null || adView != this.adView) {
            return;
        }
        StatsLogger.post(new RebindTask(this, card));
    }

    /**
     * Returns early without a card, a view or a layout_player container. Any exception is logged
     * by its message and swallowed.
     */
    public final void playAd(CardItem card, View adView) {
        if (card == null) {
            return;
        }
        if (adView == null) {
            return;
        }
        try {
            ViewGroup adContainerView = adView.findViewById(R.id.layout_player);
            if (adContainerView == null) {
                return;
            }
            // The cards are compared by reference. Re-sending the same card object keeps the
            // current player; a different object makes the code below discard it.
            boolean newAd = currentAd != card;
            currentAd = card;
            this.adView = adView;
            if (coverView != null) {
                Object object = coverView.getTag();
                // The tag works as a one-shot flag. False, set by bindAd or onPageChanged, becomes
                // true here and fires onPlayStarted once. A missing or true tag reports nothing.
                if (object != null && object instanceof Boolean && !((Boolean) object)) {
                    coverView.setTag(true);
                    if (playStats != null) {
                        playStats.onPlayStarted();
                    }
                }
            }
            if (player == null) {
                player = new NovelAdVvPlayer(AppConfig.getContext());
            }
            // For a new card the old player gets h(true) if F() holds, then x() and H(), and is
            // then replaced with a fresh instance from the app context.
            if (newAd) {
                if (player.F()) {
                    player.h(true);
                }
                player.x();
                player.H();
                player = new NovelAdVvPlayer(AppConfig.getContext());
            }
            if (player.F()) {
                return;
            }
            player.a(adContainerView);
            // On Wi-Fi nothing happens when C() holds. When E() holds, the short f(0)/I() path
            // runs; otherwise the full setup with video info and listeners ends in J(). Off Wi-Fi,
            // listeners are added only when neither C() nor E() holds, and M() runs either way.
            if (NovelUtils.isWifiConnected()) {
                if (!player.C()) {
                    if (player.E()) {
                        PlayerHelper.detach(player.B());
                        player.B();
                        player.f(0);
                        player.I();
                    } else {
                        player.f(true);
                        PlayerHelper.detach(player.B());
                        player.B();
                        // The video info and listeners use the static adSource stored by bindAd,
                        // not a source passed to this call.
                        player.a(PlayerHelper.createVideoInfo(card, adSource));
                        player.a(
                                new AdEventListener(isNovelDetail, card, adSource, adCallback),
                                new AdVideoListener(isNovelDetail, card, adSource),
                                new AdPlayerListener(this));
                        player.a(new AdStatsListener(isNovelDetail, card, adSource));
                        player.J();
                    }
                }
            } else {
                if (!player.C() && !player.E()) {
                    player.a(
                            new AdEventListener(isNovelDetail, card, adSource, adCallback),
                            new AdVideoListener(isNovelDetail, card, adSource),
                            new AdPlayerCallback(this));
                }
                player.M();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    /** The ad and root view of the reader page the video card was last bound to. */
    public static CardItem adInfo;
    public static View rootView;

    /** Binds a page ad's vertical video card (with its stat key and layout style) and its player. */
    public void bindAd(CardItem videoData, View root, String statKey, adslot.AdStyle style) {
        adInfo = videoData;
        rootView = root;
        // The player is created from the root view's context only when none exists. adInfo and
        // rootView are stored even if the delegated bind then returns early on a null view or
        // card. The cast selects the AdCallback overload, since a bare null would match both
        // four-argument bindAd methods.
        if (player == null && root != null) {
            player = new NovelAdVvPlayer(root.getContext());
        }
        bindAd(videoData, root, statKey, (AdCallback) null);
    }
}
