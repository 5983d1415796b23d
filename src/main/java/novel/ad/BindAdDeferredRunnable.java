/*
 * Binds an ad through AdOwner.bindAdInternal when run, and fetches the target view from
 * AdOwner.getAdView only at that moment rather than when the runnable is created.
 */
package novel.ad;

import model.CardItem;

/** 绑定广告 */
public class BindAdDeferredRunnable implements Runnable {

    public final AdOwner adOwner;

    public final CardItem adData;

    public BindAdDeferredRunnable(AdOwner adOwner, CardItem adData) {
        this.adOwner = adOwner;
        this.adData = adData;
    }

    @Override
    public void run() {
        AdOwner.bindAdInternal(adOwner, adData, AdOwner.getAdView(adOwner));
    }
}
