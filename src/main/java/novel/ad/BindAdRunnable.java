/*
 * Holds a manager, ad and view and, when run, passes them to NovelAdManager.bindAdInternal, which
 * calls bindAd; a null manager fails at run time, while a null ad or view makes bindAd return
 * early.
 */
package novel.ad;

import android.view.View;

import model.CardItem;

/** 绑定广告 */
public class BindAdRunnable implements Runnable {

    public final NovelAdManager adManager;

    public final CardItem adData;

    public final View adView;

    public BindAdRunnable(NovelAdManager adManager, CardItem adData, View adView) {
        this.adManager = adManager;
        this.adData = adData;
        this.adView = adView;
    }

    @Override
    public void run() {
        NovelAdManager.bindAdInternal(adManager, adData, adView);
    }
}
