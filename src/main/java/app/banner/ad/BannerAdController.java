/*
 * Lazily builds one shared controller that holds a banner ad manager, a banner view and the ad
 * currently chosen for it, and hands that view to the reader's banner renderer. showBanner first
 * checks a reader preference switch, then renders on the first call or when an update is forced,
 * creating the view the first time it is needed.
 */
package app.banner.ad;

import android.view.View;

import sdk.novel.core.reader.BannerAdRenderer;
import app.novel.reader.ui.page.banner.view.BannerView;

import config.AppConfig;

import entity.AdItem;

import app.novel.ui.Logger;

import storage.SpManager;

/**
 * @Description: banner的广告控制器
 */
public class BannerAdController {
    // 单例
    public static volatile BannerAdController instance;


    public BannerAdManager adManager = new BannerAdManager();
    public View bannerView;
    public AdItem adItem;

    public static boolean bannerShown;

    public void showBanner(boolean updateBannerAds) {
        if (!SpManager.get("NOVEL_SP_READER").prefs.getBoolean("key_can_show_legal_banner_ad", true)) {
            return;
        }
        Logger.debug("bannerCountDown", "update bannerview :" + bannerView);
        // bannerShown is static, so after one render, later calls with updateBannerAds false do
        // nothing while the flag stays true.
        if (updateBannerAds || !bannerShown) {
            bannerShown = true;
            if (bannerView == null) {
                bannerView = new BannerView(true);
            }
            // With no adItem chosen, the renderer receives an empty subtype string.
            BannerAdRenderer.getInstance(AppConfig.getContext()).render(bannerView, adItem != null ? adItem.subType : "");
        }
    }

    /**
     * 单例获取对象
     */
    public static BannerAdController getInstance() {
        // Double-checked locking: the volatile instance field lets the unlocked first check see a
        // fully built object, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (BannerAdController.class) {
                if (instance == null) {
                    instance = new BannerAdController();
                }
            }
        }
        return instance;
    }


}
