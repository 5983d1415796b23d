package x7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.novel.util.NovelUtils;

/** Starts the SDK's screens without failing its caller when none takes the intent. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /** newTask: start in a task of its own (always so from a context that is no activity). */
    public static boolean start(Context context, Intent intent, boolean newTask) {
        return NovelUtils.startActivitySafely(context, intent, newTask, false);
    }

    /** Starts for a result to activity under requestCode; newTask and toast as in start. */
    public static boolean startForResult(Activity activity, Intent intent, int requestCode, boolean newTask, boolean toast) {
        try {
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
