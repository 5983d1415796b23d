/*
 * Base for reader-page ads: it gathers the skin name and the book, source and page ids, then
 * records a show. Both constructors store their arguments, call loadInfo() to fill the ids, and
 * only then call onShow(), so subclass show logging sees the ids. When the close-ad-bar option is
 * enabled, a separate close-bar show event is also logged. trackClick() closes the ad bar and logs
 * the matching click.
 */
package novel.readerad;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.ads.NovelUtility;
import app.novel.shelf.StatsLogger;

import java.util.List;

import config.AppConfig;
import novelsdk.core.lib.reader.ConnectionState;
import chapter.ChapterInfo;
import common.PlayerHelper;
import novel.reader.ad.listener.ReaderAdListener;
import novel.router.NovelRouter;
import session.ReaderSessions;
import session.ReaderSession;

public abstract class AbstractReaderAd implements ReaderAdListener {
    public String skinName;
    public String bookId;
    public String sourceId;
    public String pageId;
    public boolean isNight;
    public String detailUrl;
    public String imageUrl;
    public List<String> showTrackers;
    public List<String> clickTrackers;
    public int position;
    public String extra;
    /**
     * This constructor is for ads with no detail or tracker data, so those fields stay null.
     */
    public AbstractReaderAd(boolean isNight) {
        this.isNight = isNight;
        loadInfo();
        // onShow() runs here, before any subclass constructor body, so overrides may use only the
        // fields set by this class.
        onShow();
        if (PlayerHelper.isCloseAdBarEnabled(isNight)) {
            StatsLogger.logEvent("novel", "show", "readpage", "noad", "closedibar",
                    bookId, sourceId, pageId);
        }
    }
    public AbstractReaderAd(boolean isNight,String detailUrl, String imageUrl,
                        List<String> showTrackers, List<String> clickTrackers,
                        int position, String extra) {
        this.isNight = isNight;
        this.detailUrl = detailUrl;
        this.imageUrl = imageUrl;
        this.showTrackers = showTrackers;
        this.clickTrackers = clickTrackers;
        this.position = position;
        this.extra = extra;
        loadInfo();
        onShow();
        if (PlayerHelper.isCloseAdBarEnabled(isNight)) {
            StatsLogger.logEvent("novel", "show", "readpage", "noad", "closedibar",
                    bookId, sourceId, pageId);
        }
    }
    public final void loadInfo() {
        skinName = PlayerHelper.getSkinName(this.isNight);
        if (!this.isNight) {
            ReaderSession app = ReaderSessions.current;
            ConnectionState connection = app.bookState;
            if (connection != null) {
                // A local book with no book id gets one derived from its file path and format.
                if (connection.isLocal && TextUtils.isEmpty(connection.bookId)) {
                    bookId = new NovelCoreReaderManagerCallbackImpl(AppConfig.getContext()).getBookId(connection.path, connection.format);
                } else {
                    bookId = connection.bookId;
                }
            }
            ChapterInfo chapter = app.chapterInfo;
            if (chapter != null) {
                // Local books take the source id from the connection and other books take the
                // chapter id. Both cases need a non-null chapter.
                if (connection != null && (connection.isLocal)) {
                    sourceId = connection.sourceId;
                } else {
                    sourceId = chapter.chapterId;
                }
            }
            if (app.getPage() != null) {
                pageId = app.getPage().id;
            }
        } else {
            // Night mode reads the ids from the current book
            bookId = "" + NovelUtility.getCurrentBookId();
            sourceId = NovelUtility.getCid();
        }
    }

    /**
     * Closes the ad bar through NovelRouter, then logs the click with the ids loaded at
     * construction.
     */
    public void trackClick() {
        NovelRouter.closeAdBar();
        StatsLogger.logEvent("novel",
                "click",
                "readpage",
                "noad",
                "closedibar",
                bookId,
                sourceId,
                pageId);
    }
}
