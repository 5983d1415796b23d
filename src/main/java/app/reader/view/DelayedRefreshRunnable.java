/*
 * Runnable that NextChapterClickListener posts after starting a reload; when run, it calls
 * onLoadTimeout on that listener's BookReader.
 */
package app.reader.view;

public class DelayedRefreshRunnable implements Runnable {
    public final NextChapterClickListener owner;

    public DelayedRefreshRunnable(NextChapterClickListener wrapper) {
        this.owner = wrapper;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.adapter.onLoadTimeout();
    }
}
