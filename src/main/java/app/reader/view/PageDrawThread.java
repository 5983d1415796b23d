/*
 * Worker thread that runs AnimationBase tasks one at a time from a first-in, first-out queue,
 * guarded by the thread's own monitor. addTask appends a task and wakes the thread, takeTask waits
 * until a task arrives or the thread stops, and run calls reset on the current task and then
 * sleeps 15 ms before looping. A task counts as finished once its enabled flag is set. A
 * CachedCharStorageException is reported to the controller, empties the queue and marks every
 * cache slot empty.
 */
package app.reader.view;

import java.util.LinkedList;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import novel.reader.sdk.core.controller.ReaderController;
import reader.holder.ReaderHolder;

public class PageDrawThread extends Thread {
    public final PageBitmapCache cache;
    public AnimationBase currentTask;
    public boolean stopped;
    public LinkedList<AnimationBase> queue;

    public PageDrawThread(PageBitmapCache bitmapCache) {
        this.cache = bitmapCache;
        // 10 is Thread.MAX_PRIORITY.
        setPriority(10);
        this.queue = new LinkedList<>();
    }

    /**
     * Drops all pending tasks; run and takeTask exit the next time they check stopped.
     */
    public synchronized void shutdown() {
        this.queue.clear();
        this.stopped = true;
    }

    public void addTask(AnimationBase animationBase) {
        // In auto-scroll mode prepare tasks are dropped; outside it display tasks are dropped.
        // Render tasks are queued in both modes.
        if (ShiftPageViewController.isAutoScrollEnabled() && (animationBase instanceof BitmapPrepareTask)) {
            return;
        }
        if (ShiftPageViewController.isAutoScrollEnabled() || !(animationBase instanceof BitmapDisplayTask)) {
            synchronized (this) {
                if (animationBase != null) {
                    this.queue.add(animationBase);
                }
                // notifyAll runs even when the task is null, so a waiting takeTask wakes up and
                // checks again.
                notifyAll();
            }
        }
    }

    public synchronized void clearQueue() {
        this.queue.clear();
    }

    public final AnimationBase takeTask() {
        synchronized (this) {
            while (!this.stopped) {
                if (this.queue.size() > 0) {
                    return this.queue.removeFirst();
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interrupt stops the thread: the loop ends and null is returned.
                    this.stopped = true;
                }
            }
            return null;
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        while (!this.stopped) {
            // A new task is taken only when the current one is missing or finished, so only one
            // task runs at a time.
            if (isIdle()) {
                this.currentTask = takeTask();
            }
            // Checked again because takeTask returns null once the thread has stopped.
            if (!isIdle()) {
                try {
                    this.currentTask.reset();
                } catch (CachedCharStorageException e2) {
                    ReaderController controller = (ReaderController) ReaderHolder.instance;
                    if (controller != null) {
                        controller.onStorageError(null);
                    }
                    this.currentTask = null;
                    synchronized (this) {
                        this.queue.clear();
                    }
                    // After a storage failure every slot is set back to empty, so every page must
                    // be prepared again.
                    this.cache.markAllEmpty();
                }
            }
            try {
                // The 15 ms pause runs on every loop turn, even when more tasks are queued.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                this.stopped = true;
            }
        }
    }

    public final boolean isIdle() {
        synchronized (this) {
            return this.currentTask == null || this.currentTask.enabled;
        }
    }
}
