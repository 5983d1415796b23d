package app.banner.ad;

import entity.AdItem;

/**
 * 描述：BannerAd广告接受
 */
public interface BannerAdListener {
    /**
     * 获取广告
     */
    void onAdLoaded(AdItem adItem);

    /**
     * 没广告
     */
    void onNoAd();
}
