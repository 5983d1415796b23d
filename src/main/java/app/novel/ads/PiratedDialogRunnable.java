/*
 * Responds to a check result for a URL and a book. With no book info, or a book id that is not
 * positive or equals 12345, it reports false to PiratedWebsiteManager. Otherwise it posts a
 * NovelEvent and chooses by fromReader. Outside the reader, NovelPiratedDialogActivity opens as
 * dialog type 1 carrying the book info, but only when the book is not already downloaded; a
 * downloaded book instead sets the PlayerHelper flag to false and reports false. From the reader,
 * the activity always opens as type 0 with the night-mode flag.
 */
package app.novel.ads;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import novelsdk.core.lib.reader.ConnectionState;
import db.DownloadDatabase;
import event.NovelEvent;
import model.OnlineBookInfo;
import offline.OfflineRecord;
import pirated.PiratedWebsiteManager;
import player.PlayerHelper;
import session.ReaderSession;
import app.novel.shelf.StatsLogger;

public class PiratedDialogRunnable implements Runnable {

    public final ConnectionState bookInfo;
    public final String url;
    public final boolean fromReader;
    public final boolean nightMode;
    public final NovelCoreReaderManagerCallbackImpl readerCallback;

    public PiratedDialogRunnable(NovelCoreReaderManagerCallbackImpl readerCallback, ConnectionState bookInfo, String url, boolean fromReader, boolean nightMode) {
        this.readerCallback = readerCallback;
        this.bookInfo = bookInfo;
        this.url = url;
        this.fromReader = fromReader;
        this.nightMode = nightMode;
    }



    @Override
    public void run() {
        String bid;

        Intent intent;
        if (this.bookInfo == null) {
            PiratedWebsiteManager.getInstance().onCheckResult(false, this.url);
        } else {
            bid = this.bookInfo.gid;
            // parseLongOrDefault turns the gid string into a number; ids at or below 0 and the id
            // 12345 end the run with a false result.
            long downloadId = NovelUtility.parseLongOrDefault(bid);
            if (downloadId <= 0 || downloadId == 12345) {
                PiratedWebsiteManager.getInstance().onCheckResult(false, this.url);
                return;
            }

            new OnlineBookInfo().bookId = downloadId;
            OfflineRecord downloadStoryItem = DownloadDatabase.getInstance().getOfflineRecord(downloadId);
            boolean isDownload = false;
            // Only an offline record with status 1 counts as downloaded here.
            if (downloadStoryItem != null && downloadStoryItem.status == 1) {
                isDownload = true;
            }

            StatsLogger.postEvent(new NovelEvent(1));
            if (!this.fromReader) {
                if (!isDownload) {
                    intent = new Intent(NovelCoreReaderManagerCallbackImpl.getContext(this.readerCallback), NovelPiratedDialogActivity.class);
                    intent.putExtra("current_url", this.url);
                    intent.putExtra("dialog_type", 1);
                    Bundle bundle = new Bundle();
                    // bookInfo is non-null on this branch, so only hideBackground decides whether
                    // is_need_background is set to false.
                    if (this.bookInfo != null && this.bookInfo.hideBackground) {
                        intent.putExtra("is_need_background", false);
                    }

                    // The book info travels as a Serializable inside a nested bundle under the key
                    // book_info_bundle.
                    bundle.putSerializable("book_info", this.bookInfo);
                    intent.putExtra("book_info_bundle", bundle);
                    intent.addFlags(268435456);
                    NovelCoreReaderManagerCallbackImpl.getContext(this.readerCallback).startActivity(intent);
                } else {
                    PlayerHelper.setFlag(false);
                    PiratedWebsiteManager.getInstance().onCheckResult(false, this.url);
                }
            } else {
                intent = new Intent(NovelCoreReaderManagerCallbackImpl.getContext(this.readerCallback), NovelPiratedDialogActivity.class);
                intent.putExtra("is_night_mode", this.nightMode);
                intent.putExtra("current_url", this.url);
                intent.putExtra("dialog_type", 0);
                intent.addFlags(268435456);
                NovelCoreReaderManagerCallbackImpl.getContext(this.readerCallback).startActivity(intent);
                // When hideBackground is set, the reader session's pendingUrl is cleared after the
                // dialog activity is started.
                if (this.bookInfo != null && this.bookInfo.hideBackground) {
                    ReaderSession book = ReaderSession.getInstance();
                    book.pendingUrl = "";
                }
            }

        }
    }
}
