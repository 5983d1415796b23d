package shelf;

import app.lifecycle.ActivityTracker;
import app.novel.shelf.GotoShelfGuideAction;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

/** The SDK's bookshelf toasts. */
public final class BookShelfToasts {
    private BookShelfToasts() {
    }

    /** "已成功加入书架" with the "查看" button, whose tap leaves the reader for the bookshelf. */
    public static void showAddedToast(boolean isAdded) {
        ToastBuilder toast = ToastBuilder.make(ActivityTracker.getTopActivity(), "已成功加入书架");
        toast.buttonText = "查看";
        toast.setButtonStyle(1).setDuration(3).clickListener = new GotoShelfGuideAction(toast, isAdded);
        toast.showWithAction();
    }
}
