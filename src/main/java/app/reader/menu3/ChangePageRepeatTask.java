/*
 * Runnable that repeats a change-page step. Each run first reposts itself on the view's repeat
 * handler with the interval read at that moment, then calls repeatStep.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageRepeatTask implements Runnable {
    public final ChangePageMenuView changePageView;

    public ChangePageRepeatTask(ChangePageMenuView changePageView) {
        this.changePageView = changePageView;
    }

    /**
     * Reposting before the step means the next run is already queued while repeatStep executes.
     * The loop continues until this task is removed from that handler.
     */
    @Override
    public void run() {
        // Reschedule next execution
        ChangePageMenuView.getRepeatHandler(changePageView)
                .postDelayed(this, ChangePageMenuView.getRepeatInterval(changePageView));
        // Execute main task
        changePageView.repeatStep();
    }
}
