/*
 * Shows a toast saying the bought book was added to the shelf, then posts a ShelfRefreshEvent. It
 * is one step in the task chain that BuySuccessRunnable starts. It passes its input result on
 * unchanged, so later steps see what the earlier step produced.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.novel.shelf.StatsLogger;
import events.ShelfRefreshEvent;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import task.Task;
import task.TaskResult;

public class AddToShelfTask extends Task {
    public final BuySuccessRunnable owner;

    public AddToShelfTask(BuySuccessRunnable owner) {
        this.owner = owner;
    }

    public TaskResult execute(TaskResult input) {
        ToastBuilder toast = ToastBuilder.create(PayPreviewManager.getContext(this.owner.manager),
                PayPreviewManager.getContext(this.owner.manager).getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
        // The callback is attached before showWithCallback so that dismissing the toast reaches
        // PayPreviewManager.handleShelfToast through PayPreviewDismissCallback.
        toast.toastCallback = new PayPreviewDismissCallback(this);
        toast.showWithCallback();
        StatsLogger.postEvent(new ShelfRefreshEvent());
        return input;
    }
}
