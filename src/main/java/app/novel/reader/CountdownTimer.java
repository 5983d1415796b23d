package app.novel.reader;

import android.os.Handler;
import android.os.Looper;

/**
 * The guest free-time countdown: runs until the remaining time is over, passing the hourly
 * checkpoints; one at a time.
 */
public final class CountdownTimer {
    public static boolean running;

    public final long remainMillis;
    public final long[] checkpoints;
    public Object listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CountdownTimer(long remainMillis, long[] checkpoints) {
        this.remainMillis = remainMillis;
        this.checkpoints = checkpoints;
    }

    public static CountdownTimer create(long remainMillis, long[] checkpoints) {
        return new CountdownTimer(remainMillis, checkpoints);
    }

    public void start() {
        running = true;
        handler.postDelayed(() -> running = false, remainMillis);
    }
}
