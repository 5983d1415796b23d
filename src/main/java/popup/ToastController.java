package popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast for a given time in milliseconds, longer than a long toast by showing it again.
 */
public final class ToastController {
    /** Android's long toast, in milliseconds. */
    private static final int LONG_TOAST_MS = 3500;

    public final Toast toast;
    public final int durationMs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ToastController(Toast toast, int durationMs) {
        this.toast = toast;
        this.durationMs = durationMs;
    }

    public void show() {
        toast.setDuration(durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        for (long t = LONG_TOAST_MS; t < durationMs; t += LONG_TOAST_MS) {
            handler.postDelayed(toast::show, t);
        }
    }
}
