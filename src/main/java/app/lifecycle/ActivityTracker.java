/*
 * Keeps a static list of weak references to the host's activities, ordered so the last entry is
 * the most recently created or resumed one. Destroyed activities and cleared references are pruned
 * whenever an entry is removed. Every access to the list goes through static synchronized methods,
 * since the list is shared.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the host app's activities (registered when the SDK starts) so the SDK can reach the one
 * on top.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak references let an activity be garbage collected even while its entry is still listed.
     */
    private static final List<WeakReference<Activity>> STACK = new ArrayList<>();

    /** The most recently created or resumed activity that is still alive, or null. */
    public static synchronized Activity getTopActivity() {
        // Walking back from the end skips finishing activities: with A then B listed and B
        // finishing, A is returned.
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private static synchronized void moveToTop(Activity activity) {
        // Removing first keeps one entry per activity, so resuming A after B moves A to the end
        // instead of adding it twice.
        remove(activity);
        STACK.add(new WeakReference<>(activity));
    }

    private static synchronized void remove(Activity activity) {
        // Walking backwards keeps the remaining indices valid while entries are removed.
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity a = STACK.get(i).get();
            if (a == null || a == activity) {
                STACK.remove(i);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    /**
     * Starting, pausing, stopping and saving state leave the order unchanged.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
