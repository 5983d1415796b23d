package provider;

import android.content.Context;

import scheduler.TaskScheduler;

/** Gives the reader's one load scheduler; null without a context. */
public final class TaskManagerProvider {
    private static TaskScheduler instance;

    private TaskManagerProvider() {
    }

    public static synchronized TaskScheduler getTaskManager(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }
}
