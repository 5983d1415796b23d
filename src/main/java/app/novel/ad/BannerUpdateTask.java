/*
 * Runnable that applies a freshly received ad response to the ReaderAdHost held by an
 * AdDataCallback. It stores the response on the host, builds the host's ad item from it, and
 * records the response in BannerAdManager under the host's page id. It then shows the ad. Each
 * ReaderAdHost accessor is called on holder.host, so that host must be non-null.
 */
package app.novel.ad;

import android.text.TextUtils;

import ef.AdUrlHandler;

import app.novel.ui.Logger;

import model.AdResponse;

public class BannerUpdateTask implements Runnable {
    public final AdResponse adData;
    public final AdDataCallback holder;

    public BannerUpdateTask(AdDataCallback holder1, AdResponse fix) {
        holder = holder1;
        adData = fix;
    }

    @Override
    public void run() {
        ReaderAdHost bannerMan = holder.host;
        ReaderAdHost.setAdData(bannerMan, adData);
        // The ad item is built from the response just stored, with the config's first and second
        // values, or null for both when the host has no config.
        ReaderAdHost.setAdItem(holder.host, AdUrlHandler.build(ReaderAdHost.getAdData(holder.host),
                ReaderAdHost.getAdConfig(holder.host) != null ? ReaderAdHost.getAdConfig(holder.host).firstValue : null,
                ReaderAdHost.getAdConfig(holder.host) != null ? ReaderAdHost.getAdConfig(holder.host).secondValue : null));
        // An empty page id skips caching and the current-page update, but the ad is still shown at
        // the end.
        boolean flag = TextUtils.isEmpty(ReaderAdHost.getPageId(holder.host));
        if (!flag) {
            BannerAdManager pageId = BannerAdManager.getInstance();
            String cardId = ReaderAdHost.getPageId(holder.host);
            AdResponse cardItem = ReaderAdHost.getAdData(holder.host);
            if (pageId.entries != null) {
                pageId.entries.put(cardId, cardItem);
            }
            // Only when isIllegalHost holds does this page become BannerAdManager's current page;
            // the response is cached either way.
            if (ReaderAdHost.isIllegalHost(holder.host)) {
                BannerAdManager.getInstance().curPageId = ReaderAdHost.getPageId(holder.host);
                Logger.debug("bannerals", "setCurPageId = " + BannerAdManager.getInstance().curPageId);
            }
        }
        ReaderAdHost.showAd(holder.host);
    }
}
