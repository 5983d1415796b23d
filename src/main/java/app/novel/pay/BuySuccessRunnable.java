/*
 * Handles a completed chapter purchase on the pay preview manager. It refreshes the preview view
 * and, for sources 0 and 1, tells the reader to refresh. It then re-enables the pay button and
 * either shows a plain success toast or starts a task chain that shelves the book and toasts.
 * Finally it hides the loading view and the preview, updates the shelf status, sets the banner
 * state from the book's auto-buy status, refreshes the banner and records an account entry for the
 * book id.
 */
package app.novel.pay;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.novel.ads.NovelUtility;
import app.novel.ui.Logger;
import model.OnlineBookInfo;
import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import repository.ReaderRepository;
import task.TaskBuilder;

public class BuySuccessRunnable implements Runnable {
    public final PayPreviewManager manager;

    public BuySuccessRunnable(PayPreviewManager manager) {
        this.manager = manager;
    }

    public void run() {
        Logger.log("PayPreviewManager", "buySuccessed()");
        if (PayPreviewManager.getPayPreviewView(this.manager) != null) {
            PayPreviewManager.getPayPreviewView(this.manager).showMainPanel();
            PayPreviewManager.getPayPreviewView(this.manager).refresh();
        }
        //Notify the reader module
        if (PayPreviewManager.getSource(this.manager) == 1 || PayPreviewManager.getSource(this.manager) == 0) {
            BannerAdRenderer.getInstance(PayPreviewManager.getContext(this.manager)).setState(-1);
            BannerAdRenderer.getInstance(PayPreviewManager.getContext(this.manager)).notifyEvent("buy_success_to_refresh_reader", "");
        }
        PayPreviewManager.getPayButton(this.manager).setClickable(true);
        String autoBuyStatus;
        boolean isBookInShelf = false;
        // This bare object carries only the book id. When the id is 0 or less the repository is
        // not queried, and this object is what reaches BuyAddToShelfTask.
        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        onlineBookInfo.bookId = PayPreviewManager.getBookId(this.manager);
        if (PayPreviewManager.getBookId(this.manager) > 0) {
            onlineBookInfo = ReaderRepository.getInstance().getBookInfo(PayPreviewManager.getBookId(this.manager));
            // A looked-up book with status 1 counts as already shelved, so only the success toast
            // is shown.
            if (onlineBookInfo != null && onlineBookInfo.status == 1) {
                isBookInShelf = true;
            }
        }
        if (isBookInShelf) {
            ToastBuilder.create(PayPreviewManager.getContext(this.manager),
                    PayPreviewManager.getContext(this.manager).getResources().getString(R.string.novel_pay_preview_buy_successed)).show();
        } else {
            // The steps run in order: first the book is added to the shelf, then the
            // added-to-shelf toast is shown, whose dismissal goes back to the manager.
            new TaskBuilder("add_book_to_shelf").then(true, new BuyAddToShelfTask(this, onlineBookInfo))
                    .then(true, new AddToShelfTask(this)).start();
        }
        PayPreviewManager.getLoadingView(this.manager).setVisibility(View.GONE);
        PayPreviewManager.hidePreview(this.manager);
        PayPreviewManager.updateShelfStatus(this.manager);
        autoBuyStatus = ReaderRepository.getInstance().getAutoBuyStatus(PayPreviewManager.getBookId(this.manager));
        // Only "1" (in any case) counts as auto-buy on, which sends banner state 1. Null, empty or
        // any other value, for example "0", sends state 3 for the current chapter.
        if (TextUtils.isEmpty(autoBuyStatus) || !autoBuyStatus.equalsIgnoreCase("1")) {
            Logger.log("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_OFF: notify payPreview hide!");
            BannerAdRenderer.getInstance(PayPreviewManager.getContext(this.manager)).showState(3, PayPreviewManager.getChapterInfo(this.manager).chapterId);
        } else {
            Logger.log("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_ON: notify payPreview success!");
            BannerAdRenderer.getInstance(PayPreviewManager.getContext(this.manager)).showState(1, PayPreviewManager.getChapterInfo(this.manager).chapterId);
        }
        BannerAdRenderer.getInstance(PayPreviewManager.getContext(this.manager)).refreshBanner();
        NovelUtility.addAccountEntry(PayPreviewManager.getContext(this.manager), String.valueOf(PayPreviewManager.getBookId(this.manager)));
    }
}
