package app.novel.shelf;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lifecycle.ActivityTracker;
import app.ubc.stats.UbcManagerWrapper;

/**
 * The SDK's hub for its background work, its stats (through the host's analytics service) and the
 * activity on top.
 */
public final class StatsLogger {
    private static final ExecutorService TASKS = Executors.newCachedThreadPool();
    private static final UbcManagerWrapper UBC = new UbcManagerWrapper();

    /** Runs the task on a background thread; the name and priority only describe it. */
    public static void runTask(Runnable task, String name, int priority) {
        TASKS.execute(task);
    }

    public static UbcManagerWrapper getUbc() {
        return UBC;
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }
}
