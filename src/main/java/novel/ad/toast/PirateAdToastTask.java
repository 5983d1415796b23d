/*
 * Shows a toast that holds a BuyFreeAdTipsView. It creates the toast and stores a ToastController,
 * built with that toast and 5000, in the shared HttpClient.currentToast. It then picks the night
 * or day banner image from AdConfigManager, sets the view, and shows it through that controller.
 */
package novel.ad.toast;

import android.content.Context;
import android.widget.Toast;

import ads.AdConfigManager;

import app.novel.reader.buyfree.BuyFreeAdTipsView;

import http.HttpClient;
import client.ToastDismissListener;

import model.BannerConfig;

import popup.ToastController;

import theme.ThemeUtils;

public final class PirateAdToastTask implements Runnable {
    public final Context context;

    public PirateAdToastTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast toast = HttpClient.makeToast(context);
        HttpClient.currentToast = new ToastController(toast, 5000);
        BannerConfig bannerConfig = AdConfigManager.INSTANCE.banner;
        // With no banner config, the view is given a null image.
        String banner = bannerConfig == null ? null : (ThemeUtils.isNightMode() ? bannerConfig.noAdAuthPicNight : bannerConfig.noAdAuthPic);
        BuyFreeAdTipsView buyFreeAdTipsView = new BuyFreeAdTipsView(context, banner, true, new ToastDismissListener(this));
        toast.setView(buyFreeAdTipsView);
        HttpClient.currentToast.show();
    }
}
