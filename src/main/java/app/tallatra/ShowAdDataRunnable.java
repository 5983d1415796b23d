/*
 * Applies loaded ad data to the host manager, builds its AdInfo, caches the response per chapter,
 * then builds the view through handleAdDataReady.
 */
package app.tallatra;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import ef.AdUrlHandler;

import app.novel.ad.NovelAdCacheManager;

import app.novel.ui.Logger;

import model.AdResponse;

public class ShowAdDataRunnable implements Runnable {

    public final AdDataCallback listener;
    public final AdResponse adData;

    @Override
    public void run() {
        TallaTraAdManager host = this.listener.host;
        host.adData = adData;
        // Must come before handleAdDataReady, which reads adInfo; novelInfo's two values become
        // null when novelInfo is missing.
        host.adInfo = AdUrlHandler.buildAdInfo(host.adData,
                host.novelInfo != null ? host.novelInfo.firstValue : null,
                host.novelInfo != null ? host.novelInfo.secondValue : null);
        // An empty chapterKey skips caching, since it would be the map key.
        if (!TextUtils.isEmpty(host.chapterKey)) {
            ConcurrentHashMap<String, AdResponse> cache = NovelAdCacheManager.getInstance().entries;
            if (cache != null) {
                cache.put(host.chapterKey, host.adData);
            }
        }
        // Any exception from building the view is logged rather than propagated out of the
        // runnable.
        try {
            TallaTraAdManager.handleAdDataReady(this.listener.host);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    public ShowAdDataRunnable(AdDataCallback listener, AdResponse adData) {
        this.listener = listener;
        this.adData = adData;
    }
}
