/*
 * Adds the purchased book to the shelf, posts a save event, logs an add_novel stat and refreshes
 * the manager's shelf status. This happens only when the book's status is 0 or 2. It is the first
 * step of the chain that BuySuccessRunnable starts, and it returns its input unchanged.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.ads.NovelUtility;
import log.NovelStats;
import model.OnlineBookInfo;
import novel.sdk.core.reader.book.ShelfManager;
import task.Task;
import task.TaskResult;
import common.CommonUtils;

public class BuyAddToShelfTask extends Task {
    public final BuySuccessRunnable owner;
    public final OnlineBookInfo chapterInfo;

    public BuyAddToShelfTask(BuySuccessRunnable owner, OnlineBookInfo chapterInfo) {
        this.owner = owner;
        this.chapterInfo = chapterInfo;
    }

    public TaskResult execute(TaskResult input) {
        // Any other status skips every step here. That includes 1, which BuySuccessRunnable treats
        // as already on the shelf and never sends to this task.
        if (this.chapterInfo.status == 0 || this.chapterInfo.status == 2) {
            ShelfManager.getInstance(PayPreviewManager.getContext(this.owner.manager)).addBook(this.chapterInfo, true);
            NovelUtility.postSaveEvent(this.chapterInfo, "chapter_pay");
            NovelStats.log("add_novel", "buy", EventStats.SOURCE,
                    CommonUtils.appendDuration(new StringBuilder(), this.chapterInfo.bookId, ""));
            PayPreviewManager.updateShelfStatus(this.owner.manager);
        }
        return input;
    }
}
