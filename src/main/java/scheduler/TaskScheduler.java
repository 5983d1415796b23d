package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.novel.shelf.StatsLogger;
import novel.business.reader.bridge.load.LoadMode;
import request.BaseTask;

/**
 * The reader's scheduler: posts work to the main thread, and runs a book's load tasks one after
 * another on its own load thread (urgent ones at once on the shared background pool).
 */
public class TaskScheduler {
    private ExecutorService loadThread;

    /** Runs task on the main thread after delayMs. */
    public static void postDelayed(Runnable task, long delayMs) {
        StatsLogger.postDelayed(task, delayMs);
    }

    /** Starts the load thread unless it runs already. */
    public synchronized void ensureStarted() {
        if (loadThread == null || loadThread.isShutdown()) {
            loadThread = Executors.newSingleThreadExecutor();
        }
    }

    /** Queues task for the book on the load thread, keeping mode on it; urgent tasks skip the queue. */
    public void submit(int priority, String bookId, LoadMode mode, BaseTask task, boolean urgent) {
        task.mode = mode;
        if (urgent) {
            StatsLogger.runTask(task, bookId, priority);
            return;
        }
        ensureStarted();
        loadThread.execute(task);
    }
}
