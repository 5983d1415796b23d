/*
 * Holds the Activity, ReaderTask and ActivityCallback passed to its constructor; run() currently
 * does nothing with them.
 */
package app.novel.ads;

import android.app.Activity;

import tasks.ReaderTask;

public final class ActivityTaskRunnable implements Runnable {
    public ActivityTaskRunnable(Activity activity, ReaderTask task, ActivityCallback holder) {
        this.activity = activity;
        this.callback = task;
        this.holder = holder;
    }

    public final Activity activity;
    /**
     * Holds the ReaderTask argument, despite the field name.
     */
    public final ReaderTask callback;
    public final ActivityCallback holder;


    @Override
    public void run() {

    }
}
