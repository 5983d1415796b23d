package e9;

import android.app.Activity;

/**
 * What the free-ad purchase dialog needs from its host: the activity that hosts it, closed with
 * the dialog, and where it was opened from (empty: the reading page, else e.g. the bookshelf).
 */
public class BuyFreeAdAuthListener {
    public final Activity activity;
    public final String source;

    public BuyFreeAdAuthListener(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }
}
