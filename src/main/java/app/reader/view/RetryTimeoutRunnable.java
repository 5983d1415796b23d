package app.reader.view;

/** Posted 5000 ms after a retry click (RetryClickListener): tells the list its load timed out. */
public class RetryTimeoutRunnable implements Runnable {
    public final RetryClickListener owner;

    public RetryTimeoutRunnable(RetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BookReader.onLoadingTimeout(owner.panel);
    }
}
