package e9;

import android.app.Activity;

import novel.ads.FreeAdBuyCallback;
import novel.ads.NovelPayManager;

/**
 * The host of the remaining-time dialog: its activity, and the purchase that "buy" starts.
 */
public class RemainTimeAuthListener {
    public final Activity activity;

    public RemainTimeAuthListener(Activity activity) {
        this.activity = activity;
    }

    /** Starts the free-ad purchase; its result comes to FreeAdBuyCallback. */
    public void onBuy() {
        NovelPayManager.instance.startPurchase(new FreeAdBuyCallback());
    }
}
