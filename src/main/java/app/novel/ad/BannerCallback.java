/*
 * Ad result callback that redraws the banner view it was built with once a result arrives.
 */
package app.novel.ad;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.novel.ads.Placeholder;

import novel.ad.convert.ResultCallback;

public class BannerCallback implements ResultCallback {
    public final ReaderOperateBannerView bannerView;

    public BannerCallback(ReaderOperateBannerView bannerstuff) {
        bannerView = bannerstuff;
    }

    @Override
    public void onResult(Object bannerHolder) {
        // The result must be a Placeholder, or the cast throws before the banner is refreshed.
        Placeholder ph = (Placeholder) bannerHolder;
        ReaderOperateBannerView.refreshBanner(bannerView);
    }
}
