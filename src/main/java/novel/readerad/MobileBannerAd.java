/*
 * Listener for a reader-page operating banner tagged yunying_mobanner. The constructor collects
 * the skin name and, in day mode, the book, source and page ids from the current ReaderSession. It
 * then logs a show event, plus a close-bar show event when that option is on. Banner clicks open
 * clickUrl through AdUrlHandler and log a click. Close clicks request closing the ad bar through
 * HttpClient and log that click.
 */
package novel.readerad;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.shelf.StatsLogger;

import ef.AdUrlHandler;
import config.AppConfig;
import novelsdk.core.lib.reader.ConnectionState;
import chapter.ChapterInfo;
import http.HttpClient;
import common.PlayerHelper;
import novel.reader.ad.BannerAdListener;
import session.ReaderSessions;
import session.ReaderSession;

public class MobileBannerAd implements BannerAdListener {
    public String clickUrl;
    public boolean isNight;
    public String skinName;
    public String pageId;
    public String sourceId;
    /**
     * Holds the book id that every event here logs.
     */
    public String adContent;

    public MobileBannerAd(boolean isNight, String clickUrl) {
        this.isNight = isNight;
        this.clickUrl = clickUrl;
        this.skinName = PlayerHelper.getSkinName(this.isNight);
        // In night mode no ids are read, so they stay null in every event.
        if (!this.isNight) {
            ReaderSession app = ReaderSessions.current;
            ConnectionState connection = app.bookState;
            if (connection != null) {
                // A local book with no book id gets one derived from its file path and format.
                if (connection.isLocal && TextUtils.isEmpty(connection.bookId)) {
                    adContent = new NovelCoreReaderManagerCallbackImpl(AppConfig.getContext()).getBookId(connection.path, connection.format);
                } else {
                    adContent = connection.bookId;
                }
            }
            ChapterInfo chapter = app.chapterInfo;
            if (chapter != null) {
                // Local books use the connection's source id and other books use the chapter id.
                if (connection != null && connection.isLocal) {
                    sourceId = connection.sourceId;
                } else {
                    sourceId = chapter.chapterId;
                }
            }
            if (app.getPage() != null) {
                pageId = app.getPage().id;
            }
        }
        StatsLogger.logOperationEvent(skinName, "show", "readpage", "operating", "yunying_mobanner", adContent, sourceId, pageId);
        if (PlayerHelper.isCloseAdBarEnabled(isNight)) {
            StatsLogger.logEvent("novel", "show", "readpage", "noad", "closedibar",
                    adContent, sourceId, pageId);
        }
    }

    @Override
    public void onCloseClick() {
        // Requests closing the ad bar before logging the close click.
        HttpClient.requestCloseAdBar();
        StatsLogger.logEvent("novel",
                "click",
                "readpage",
                "noad",
                "closedibar",
                adContent,
                sourceId,
                pageId);
    }

    @Override
    public void onBannerClick() {
        AdUrlHandler.handleUrl(clickUrl);
        StatsLogger.logOperationEvent(skinName, "click", "readpage", "operating", "yunying_mobanner", adContent, sourceId, pageId);
    }
}
