/*
 * Implements Callback; the constructor takes an Activity but keeps nothing.
 */
package app.novel.ads;

import android.app.Activity;

import sdk.core.api.Callback;

public final class ActivityCallback implements Callback {
    public ActivityCallback(Activity activity) {
    }
}
