/*
 * Runnable posted by LastPageHelper.loadLastPage that calls release() on the wrapped task when
 * run, and skips a null task.
 */
package ui.lastpage;

import request.BaseTask;

public final class ReleaseTask implements Runnable {
    public final BaseTask task;

    public ReleaseTask(BaseTask baseTask) {
        this.task = baseTask;
    }

    @Override
    public void run() {
        BaseTask baseTask = this.task;
        if (baseTask != null) {
            baseTask.release();
        }
    }
}
