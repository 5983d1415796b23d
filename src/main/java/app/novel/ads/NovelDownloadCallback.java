/*
 * Receives the converted shelf data for one card of a NovelDownloadTask and, if the owner accepts
 * it, starts the story download with the owner's task values. Full-screen free trials that carry a
 * chapter id first mark the whole book free. On both the data path and the cancel path, the card
 * id is removed from the owner's running tasks; cancelling also sends an empty message to the
 * owner's handler.
 */
package app.novel.ads;

import android.os.Message;
import android.util.Log;

import freebook.FreeBookManager;
import model.ShelfData;
import manager.NovelDownloadManager;
import novel.ad.convert.ResultCallback;

public class NovelDownloadCallback implements ResultCallback {
    public final NovelDownloadTask owner;
    public final Long cardId;
    /**
     * Nullable; null is treated the same as false.
     */
    public final Boolean isFreeTrial;
    public final Long chapterId;
    public final boolean fullScreen;

    public NovelDownloadCallback(NovelDownloadTask owner, Long cardId, Boolean isFreeTrial, Long chapterId, boolean fullScreen) {
        this.owner = owner;
        this.cardId = cardId;
        this.isFreeTrial = isFreeTrial;
        this.chapterId = chapterId;
        this.fullScreen = fullScreen;
    }

    @Override
    public void onDataReady(Object data) {
        // data must be a ShelfData; any other type throws ClassCastException before the running
        // task is removed.
        ShelfData shelfData = (ShelfData) data;
        if(owner.prepareDownloadInfo(this.cardId, shelfData)) {
            if (NovelDownloadManager.isDebug()) {
                Log.d(NovelDownloadManager.TAG, " begin to download story");
            }

            NovelDownloadTask.getTaskValues(owner).getAsString("key_novel_card");
            Boolean freeTrial = this.isFreeTrial;
            // The whole book is marked free only when isFreeTrial is true, chapterId is present
            // and fullScreen is set. This happens before the download starts.
            if(freeTrial != null && freeTrial.booleanValue()) {
                if(this.chapterId != null && this.fullScreen) {
                    FreeBookManager.getInstance().setFullBookFree(true, this.cardId);
                }
            }

            // The url, content disposition and task values all come from the owner's task values,
            // and the MIME type is fixed as "text/plain-story".
            NovelDownloadManager.getInstance(NovelDownloadTask.getContext(owner))
                    .startDownload(NovelDownloadTask.getTaskValues(owner).getAsString("download_url"),
                    NovelDownloadTask.getTaskValues(owner).getAsString("key_content_disposition"),
                    "text/plain-story", NovelDownloadTask.getTaskValues(owner));
        }

        // Runs whether or not prepareDownloadInfo accepted the data.
        NovelDownloadTask.removeRunningTask(owner, this.cardId);
    }

    @Override
    public void onCancelled() {
        NovelDownloadTask.removeRunningTask(owner, this.cardId);
        // Message.obtain returns a pooled message with what 0 and no payload, and the owner's
        // handler receives it as it is.
        Message msg = Message.obtain();
        NovelDownloadTask.getHandler(owner).sendMessage(msg);
    }
}
