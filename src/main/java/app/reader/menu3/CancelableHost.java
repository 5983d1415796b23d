package app.reader.menu3;

import android.os.Handler;

import novel.reader.sdk.core.controller.CancelCallback;

/** A waiting state that is cancelled after a timeout (message 1) unless hidden first. */
public class CancelableHost {
    public final Handler handler = new WeakCancelHandler(this);
    public CancelCallback cancelCallback;

    /** Starts waiting; the callback is told after timeoutMillis. */
    public void start(CancelCallback callback, long timeoutMillis) {
        this.cancelCallback = callback;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, timeoutMillis);
    }

    /** Stops waiting without telling the callback. */
    public void stop() {
        handler.removeMessages(1);
    }
}
