/*
 * Holds ad statistics that arise while the reader is not in reading mode and sends them later.
 * markPendingFail and markPendingDiscard report at once in reading mode and otherwise only set a
 * static flag, while markPendingState sets pendingReset only outside reading mode.
 * flushPendingShows and flushPendingVideoShows are both synchronized on the class. Each one
 * reports every flag it finds set and then clears it, so a deferred event goes out once per flag
 * set. flushPendingShows does nothing until AdHostRegistry has a readerAdHost, so the flags stay
 * set for a later call. The on* methods at the end feed these flags from page-ad callbacks.
 */
package app.novel.ad;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.HashMap;

import app.novel.ads.NovelAdUtils;
import app.novel.ads.NovelUtility;
import app.novel.shelf.StatsLogger;

import config.AppConfig;

import novel.reader.sdk.core.stat.StatConstants;

import novelsdk.core.lib.reader.ConnectionState;
import novel.sdk.core.ad.stat.type.AdEventType;

import common.PlayerHelper;

import session.AdHostRegistry;
import session.ReaderSessions;

// Events raised outside reading mode are held here until flushed.
public abstract class AdPendingEvents {
    /**
     * bannerShowPending and detailShowPending are cleared by flushPendingShows, and the three
     * video flags here by flushPendingVideoShows.
     */
    public static boolean bannerShowPending;
    public static boolean detailShowPending;
    public static boolean largeVideoDownloadShowPending;
    public static boolean largeVideoShowPending;
    public static boolean videoShowPending;

    /**
     * Set by markPendingState outside reading mode; flushPendingShows only clears it and reports
     * nothing for it.
     */
    public static boolean pendingReset;

    /**
     * failPending, adErrorPending and discardPending are each reported and cleared by
     * flushPendingShows.
     */
    public static boolean failPending;
    public static boolean adErrorPending;
    public static boolean discardPending;

    public static synchronized void flushPendingShows() {
        AdHostRegistry interactor = AdHostRegistry.getInstance();
        // Returning here keeps every flag, including pendingReset, set until a later flush finds a
        // host.
        if (interactor.readerAdHost == null) {
            return;
        }
        if (pendingReset) {
            pendingReset = false;
        }
        if (showPending) {
            NovelAdUtils.reportImageClick(AdEventType.SHOW);
            showPending = false;
        }
        if (bannerShowPending) {
            HashMap<String, String> params = new HashMap<>();
            String bookId = String.valueOf(NovelUtility.getCurrentBookId());

            // Defaults for a normal connection. bookId is the current book id as text, so an id of
            // -1 arrives as "-1" and triggers the lookup below only on a transcoded connection.
            String source = "novel";
            String targetId = StatConstants.DEFAULT_FROM;
            ConnectionState output = ReaderSessions.current.bookState;
            // Transcoded connections report source novel_hijack and target aladdin_zhuanma. A
            // missing book id (empty or -1) is then resolved from the title and URL.
            if (output != null && output.transcoded) {
                if (TextUtils.isEmpty(bookId) || "-1".equals(bookId)) {
                    bookId = new NovelCoreReaderManagerCallbackImpl(AppConfig.getContext()).getBookId(output.title, output.url);
                }
                source = "novel_hijack";
                targetId = "aladdin_zhuanma";
            }

            params.put("bookid", bookId);
            PlayerHelper.reportEvent("1024", "show", "adpagebanner", "banner", source, targetId, params);

            bannerShowPending = false;
        }
        if (detailShowPending) {
            StatsLogger.log(PlayerHelper.getSource(true), "show", "afd", "1086", "addetailurl", null, "encourage");
            detailShowPending = false;
        }
        // An ad error reports the image DISCARD before the adcontenterror reader event, while a
        // failure below sends the reader event first and then FAIL.
        if (adErrorPending) {
            NovelAdUtils.reportImageClick(AdEventType.DISCARD);
            NovelAdUtils.reportReaderEvent("adcontenterror");
            adErrorPending = false;
        }
        // A deferred discard sends the stored show URLs, the same report markPendingDiscard makes
        // at once in reading mode.
        if (discardPending) {

            NovelAdUtils.reportShowUrls();
            discardPending = false;
        }
        if (failPending) {
            NovelAdUtils.reportReaderEvent("adcontenterror");
            NovelAdUtils.reportImageClick(AdEventType.FAIL);
            failPending = false;
        }
    }

    /**
     * Reported as an image SHOW and cleared by flushPendingShows; no method of this class sets it.
     */
    public static boolean showPending;

    /**
     * In reading mode this returns without touching any flag; outside it, pendingReset is raised
     * for the next flush to clear.
     */
    public static void markPendingState() {
        if (NovelUtility.isReadingMode()) {
            ReaderAdHost readerAdManager = AdHostRegistry.getInstance().readerAdHost;
            return;
        }
        pendingReset = true;
    }

    /**
     * In reading mode both failure reports go out now, in the same order the flush uses; otherwise
     * they wait behind failPending.
     */
    public static void markPendingFail() {
        if (NovelUtility.isReadingMode()) {
            NovelAdUtils.reportReaderEvent("adcontenterror");
            NovelAdUtils.reportImageClick(AdEventType.FAIL);
            return;
        }
        failPending = true;
    }


    /**
     * Unlike flushPendingShows, this checks no reader host. Each video report reads the current
     * ad's card, and VideoAdShowReporter skips it when that card is null, though the flag is still
     * cleared.
     */
    public static synchronized void flushPendingVideoShows() {
        if (videoShowPending) {
            VideoAdShowReporter.reportVideoShow(NovelAdUtils.getCurrentAdInfo());
            videoShowPending = false;
        }
        if (largeVideoShowPending) {
            VideoAdShowReporter.reportVideoShowWithFlag(NovelAdUtils.getCurrentAdInfo(), false);
            largeVideoShowPending = false;
        }
        if (largeVideoDownloadShowPending) {
            // A true flag marks the download variant of the large video ad, a false flag the plain
            // large video.
            VideoAdShowReporter.reportVideoShowWithFlag(NovelAdUtils.getCurrentAdInfo(), true);
            largeVideoDownloadShowPending = false;
        }
    }

    public static void markPendingDiscard() {
        if (NovelUtility.isReadingMode()) {
            NovelAdUtils.reportShowUrls();
            return;
        }
        discardPending = true;
    }


    /** Set when the page's ad could not be shown; its failure is reported with the next flush. */
    public static boolean showFailed;

    /** A page ad starts to show: like markPendingState, the pending reports start again. */
    public static void onAdShowStart() {
        markPendingState();
        showFailed = false;
    }

    /** A video ad was shown in the page; its show is reported with the next video flush. */
    public static void onVideoAdShown() {
        videoShowPending = true;
    }

    /** The page ad's data could not be had or read. */
    public static void onAdDataFail() {
        markPendingFail();
    }
}
