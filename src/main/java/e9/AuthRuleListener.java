package e9;

import android.app.Activity;

/**
 * The host of the free-ad rules dialog: its activity, closed with the dialog.
 */
public class AuthRuleListener {
    public final Activity activity;

    public AuthRuleListener(Activity activity) {
        this.activity = activity;
    }
}
