// Part of the reading engine stand-in (see FBReader): how the engine's reader activity hosts the
// SDK's ads. It keeps the reader core's current chapter (which the SDK's ad managers
// read) and the reader session, creates the page ad's host and the bottom banner's controller,
// shows the page ad after a chapter's last page unless the ad switch is off (a reward holds), and
// draws nothing itself.
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.view.View;

import adswitch.AdSwitch;
import app.banner.ad.BannerAdController;
import app.banner.ad.BannerAdListener;
import app.novel.ad.ReaderAdHost;
import app.novel.ads.NovelAdUtils;
import app.novel.reader.ui.page.banner.view.BannerView;
import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;
import chapter.ChapterInfo;
import entity.AdItem;
import listener.ListenerRegistry;
import model.CatalogItem;
import novel.ad.repository.NovelAdRepository;
import reader.ad.ReaderAdManager;
import reader.ad.ReaderBannerAd;
import reader.core.book.ChapterStatus;
import reader.core.book.PageBlock;
import reader.ad.TallaTraAd;
import reader.config.TailAdConfig;
import app.tallatra.TallaTraAdManager;
import scheduler.TaskScheduler;
import sdk.novel.core.reader.BannerAdRenderer;
import session.AdHostRegistry;
import session.ReaderSessions;

final class PageAds {
    private PageAds() {
    }

    /** A chapter opened: it becomes the reader core's current chapter; the first one joins the ads. */
    static void chapterShown(FBReader reader, novel.reader.ReaderApplication core, String bookId, int index, CatalogItem item) {
        ChapterInfo info = chapterInfo(index, item);
        core.controller.currentChapter = info;
        // The chapters beside it, from the catalog (the page drawers' turn reads the next one).
        CatalogItem previous = core.controller.readerData.catalog.getChapter(index - 1);
        CatalogItem next = core.controller.readerData.catalog.getChapter(index + 1);
        core.controller.previousChapter = previous == null ? null : chapterInfo(index - 1, previous);
        core.controller.nextChapter = next == null ? null : chapterInfo(index + 1, next);
        ReaderSessions.current.chapterInfo = info;
        ui.ReadingSession.open(bookId);
        AdManager bridge = ReaderUtility.getNovelBridge();
        AdHostRegistry ads = AdHostRegistry.getInstance();
        if (bridge == null || ads.readerAdHost != null) return;
        // The page ad: the host answers the page-ad manager's "get_ad_view" with its view, filled with
        // the ad that the SDK's repository loads for the book ("readerad", its gid kept by preload).
        final ReaderAdHost host = ads.readerAdHost = new ReaderAdHost();
        bridge.register("get_ad_view", arg -> {
            if (host.rootView == null) {
                // Its response is kept under the page key that the shown ad reports (BannerUpdateTask).
                host.pageId = ReaderAdManager.getInstance().chapterTag;
                host.makeAdView(reader);
                NovelAdRepository.INSTANCE.preload(false, bookId);
                NovelAdRepository.INSTANCE.loadFromServer(host.adDataCallback::onResult, host.adDataCallback::onError);
            }
            return host.rootView;
        });
        // The shown page ad reports its page key: its video plays (NovelAdUtils.onAdViewClick → AdVideoManager.playAd).
        bridge.register("report_ad_view", arg -> {
            NovelAdUtils.onAdViewClick(String.valueOf(arg), host.rootView);
            return null;
        });
        ReaderAdManager.getInstance().loadAdForChapter();
        // The engine shows no ad page between turned pages: the manager holds the view only while it shows.
        park(ReaderAdManager.getInstance());
        // The bottom banner: its request ("bannerad") is the bridge's "request_ad" for "banner".
        bridge.register("request_ad", arg -> {
            if ("banner".equals(arg)) BannerAdController.getInstance().adManager.loadAds(new BannerShown());
            return null;
        });
        ReaderBannerAd.getInstance().loadBanner();
        // The page ad between pages: at the page-count interval of a turn (ReaderUtility.checkChapterAdInterval) the
        // reader asks for the chapter ad; it shows as the pre-chapter ad once the turn has ended.
        bridge.register("request_chapter_ad", arg -> {
            reader.p0(PageAds::preChapter);
            return null;
        });
        // The chapter-tail ad: a manager per chapter shows the next ad of the repository's stack, which
        // is loaded again for the next chapter.
        bridge.register("GET_CHAPTER_TAIL_AD_VIEW", arg -> {
            TallaTraAdManager tail = ads.tallaTraManager = new TallaTraAdManager();
            tail.chapterKey = String.valueOf(arg);
            tail.makeAdView();
            NovelAdRepository.preloadAd(NovelAdRepository.INSTANCE, false, 1, 1);
            return tail.rootView;
        });
    }

    private static ChapterInfo chapterInfo(int index, CatalogItem item) {
        ChapterInfo info = new ChapterInfo();
        info.index = info.chapterIndex = index;
        info.title = item.getTitle();
        info.cid = info.chapterId = item.getCid();
        info.status = ChapterStatus.Ready;
        info.available = true;
        return info;
    }

    /**
     * A page of the chapter is shown (page of pages, the last page's text ending endOffset px down a
     * page height px high): on the last page the chapter-tail ad is made, drawn below the text where
     * there is room, and shows; on another page it is hidden.
     */
    static void pageShown(FBReader reader, int page, int pages, int endOffset, int height) {
        ChapterInfo info = ReaderSessions.current.chapterInfo;
        TallaTraAd tail = TallaTraAd.getInstance();
        // Only with the instant turn: the drawers' cached pages are drawn before the tail ad is made.
        if (info == null || page != pages - 1 || reader.I0().scroller != null) {
            if (tail.isShown()) tail.handleAdState(3);
            return;
        }
        info.pageHeight = height;
        info.endOffset = endOffset;
        info.hasTailSpace = height - endOffset >= TailAdConfig.minTailHeight;
        // The chapter's laid-out pages: full ones, then the last one's text.
        info.pages.clear();
        for (int i = 0; i < pages - 1; i++) info.pages.add(new PageBlock(height, 0));
        info.pages.add(new PageBlock(endOffset, 0));
        tail.prepareTailAd(info);
        // After the tail view is asked for (posted) and its ad rendered into it (posted in turn).
        reader.p0(() -> reader.p0(() -> {
            if (tail.adView == null || tail.isShown()) return;
            tail.renderAdBitmap();
            tail.pendingShow = tail.adBitmap != null;
            tail.handleAdState(0);
        }));
    }

    /** The banner's ad came: the controller shows it in its bar, which the banner ad binds and draws on the pages. */
    private static final class BannerShown implements BannerAdListener {
        @Override
        public void onAdLoaded(AdItem adItem) {
            BannerAdController controller = BannerAdController.getInstance();
            controller.adItem = adItem;
            controller.showBanner(true);
            // The controller renders nothing while key_can_show_legal_banner_ad is false.
            BannerAdRenderer renderer = BannerAdRenderer.getInstance(config.AppConfig.getAppContext());
            ReaderBannerAd banner = ReaderBannerAd.getInstance();
            if (!(renderer.bannerView instanceof BannerView) || ReaderUtility.getFBReader() == null) {
                ReaderBannerAd.loading.set(false);
                return;
            }
            ((BannerView) renderer.bannerView).show(adItem);
            banner.bind(renderer.bannerView, null);
            ReaderBannerAd.loading.set(false);
            // Loaded again every bar_time seconds while the reader is open.
            if (adItem.bannerTime > 0) TaskScheduler.postDelayed(banner::loadBanner, adItem.bannerTime * 1000);
        }

        @Override
        public void onNoAd() {
            ReaderBannerAd.loading.set(false);
        }
    }

    /** A page turn: the page ad, where shown, gives way. */
    static void pageTurned() {
        ReaderAdManager manager = ReaderAdManager.getInstance();
        if (manager.isShown()) hide(manager);
    }

    private static void hide(ReaderAdManager manager) {
        manager.handleAdState(3);
        park(manager);
    }

    private static void park(ReaderAdManager manager) {
        manager.adView = null;
        manager.adBitmap = null;
        manager.state = 0;
    }

    /**
     * The next chapter opened by a forward turn: before its first page the page ad shows (where its
     * host holds an ad and no reward holds), for 3 s or until the page is turned.
     */
    static void preChapter() {
        final ReaderAdManager manager = ReaderAdManager.getInstance();
        ReaderAdHost host = AdHostRegistry.getInstance().readerAdHost;
        if (!AdSwitch.isEnabled() || manager.isShown() || host == null || host.adData == null || host.rootView == null) return;
        manager.adView = host.rootView;
        if (!manager.canShowAd()) {
            park(manager);
            return;
        }
        manager.handleAdState(0);
        final View shown = manager.adView;
        app.novel.shelf.StatsLogger.postDelayed(() -> {
            if (manager.isShown() && manager.adView == shown) hide(manager);
        }, 3000);
    }

    static void pause(Context context) {
        ListenerRegistry.getInstance().dispatchPause(context);
    }

    static void resume(Context context) {
        ListenerRegistry.getInstance().dispatchResume(context);
    }

    /** The reader closes: its ad hosts go with it. */
    static void leave() {
        ui.ReadingSession.open(null);
        AdHostRegistry.getInstance().readerAdHost = null;
        AdHostRegistry.getInstance().tallaTraManager = null;
        ReaderAdHost.releasePlayers();
        ReaderAdManager manager = ReaderAdManager.getInstance();
        manager.adView = null;
        manager.adBitmap = null;
        manager.shiftState = 3;
        ReaderBannerAd banner = ReaderBannerAd.getInstance();
        banner.adView = null;
        banner.adBitmap = null;
        banner.shiftState = 3;
        TallaTraAd tail = TallaTraAd.getInstance();
        tail.adView = null;
        tail.adBitmap = null;
        tail.pendingShow = false;
        tail.shiftState = 3;
        NovelAdRepository.INSTANCE.clearAll();
        BannerAdRenderer.getInstance(config.AppConfig.getAppContext()).bannerView = null;
    }
}
