/*
 * Captures an AdOwner, ad data and view when constructed and passes them unchanged to
 * AdOwner.bindAdInternal when run, so that binding can be deferred.
 */
package novel.ad;

import android.view.View;

import model.CardItem;

/** 绑定广告 */
public class BindAdOwnerRunnable implements Runnable {

    public final AdOwner adOwner;

    public final CardItem adData;

    public final View adView;

    public BindAdOwnerRunnable(AdOwner adOwner, CardItem adData, View adView) {
        this.adOwner = adOwner;
        this.adData = adData;
        this.adView = adView;
    }

    @Override
    public void run() {
        AdOwner.bindAdInternal(adOwner, adData, adView);
    }
}
