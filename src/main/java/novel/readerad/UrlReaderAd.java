/*
 * DetailReaderAd variant whose click handling tries a deep link between the link URL and the
 * download URL. The constructor passes every argument straight through, so howArea becomes
 * position and phoNum becomes extra.
 */
package novel.readerad;

import android.text.TextUtils;

import java.util.List;

import novel.ad.stats.AdArea;
import ef.AdUrlHandler;
import config.AppConfig;
import novel.router.NovelRouter;

public class UrlReaderAd extends DetailReaderAd {
    public String deepLink;
    public UrlReaderAd(boolean isNight, String detailUrl, String linkUrl,
    String downUrl, String imgUrl,String appName, String version, List<String> showTrackers,
    List<String> clickTrackers, int howArea, String phoNum) {
        super(isNight, detailUrl, linkUrl, downUrl, imgUrl, appName, version,
            showTrackers, clickTrackers, howArea, phoNum);
    }

    @Override
    public void openAndTrack(AdArea area) {
        // The order is linkUrl, then deepLink, then the download. The click is tracked in every
        // case.
        if (!TextUtils.isEmpty(linkUrl)) {
            NovelRouter.openUrl(AppConfig.getContext(),linkUrl);
        } else if (!TextUtils.isEmpty(deepLink)) {
            NovelRouter.openUrl(AppConfig.getContext(),deepLink);
        } else if (!TextUtils.isEmpty(downloadUrl)) {
            AdUrlHandler.download(downloadUrl, appName, appVersion, imageUrl);
        }
        trackAndReport(area);
    }
}
