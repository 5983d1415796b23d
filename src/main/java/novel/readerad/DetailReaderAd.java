/*
 * Reader ad that opens a link or starts an app download when clicked, and reports show and click
 * statistics. Image, title, user-name, button and hot-area clicks all go through openAndTrack()
 * with their AdArea, while onButtonReport() only records a click. Show and click events are logged
 * with a day or night code and the id extracted from detailUrl, and are reported to
 * AdStatsReporter under NOVELDETAIL.
 */
package novel.readerad;

import android.text.TextUtils;

import app.novel.shelf.StatsLogger;

import java.util.List;

import novel.ad.report.AdStatsReporter;
import novel.ad.stats.AdArea;
import novel.ad.stats.AdPage;
import ef.AdUrlHandler;
import config.AppConfig;
import common.PlayerHelper;
import novel.router.NovelRouter;

public class DetailReaderAd extends AbstractReaderAd {
    public String linkUrl;
    public String downloadUrl;
    public String appName;
    public String appVersion;

    public DetailReaderAd(boolean isNight,String detailUrl, String linkUrl,
                        String downloadUrl, String imageUrl,
                        String appName, String appVersion,
                        List<String> showTrackers, List<String> clickTrackers,
                        int position, String extra) {
        // The superclass constructor calls onShow() before the four fields below are assigned.
        super(isNight,detailUrl, imageUrl,
                showTrackers, clickTrackers,
                position, extra);
        this.linkUrl = linkUrl;
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.appVersion = appVersion;
    }


    @Override
    public void onButtonReport() {
        trackAndReport(AdArea.BUTTON);
    }

    @Override
    public void onUserNameClick() {
        openAndTrack(AdArea.USERNAME);
    }

    @Override
    public void onTitleClick() {
        openAndTrack(AdArea.TITLE);
    }

    @Override
    public void onButtonClick() {
        openAndTrack(AdArea.BUTTON);
    }

    @Override
    public void onHotAreaClick() {
        openAndTrack(AdArea.HOT_AREA);
    }

    @Override
    public void onShow() {
        // isNight picks 1214 and day mode picks 1220. The logged id is extracted from detailUrl.
        StatsLogger.logAdEvent(skinName,"show",
                "afd",isNight ? "1214" : "1220",
                null,detailUrl,
                PlayerHelper.extractId(detailUrl),
                bookId,sourceId, pageId);
        AdStatsReporter.reportShow(AdPage.NOVELDETAIL, AdArea.IMAGE, imageUrl);
        List<String> track = showTrackers;
        if (track != null && !track.isEmpty()) {
            // Tracker URLs are only checked here, nothing is requested
            for (String trackUrl : track) {
                TextUtils.isEmpty(trackUrl);
            }
        }
        // Exposure is reported with the position and extra values passed to the constructor.
        PlayerHelper.reportExposure(position, extra);
    }

    @Override
    public void onImageClick() {
        openAndTrack(AdArea.IMAGE);
    }

    public void openAndTrack(AdArea area) {
        // A link URL takes priority over a download URL. With neither, only the click is tracked.
        if (!TextUtils.isEmpty(linkUrl)) {
            NovelRouter.openUrl(AppConfig.getContext(), linkUrl);
        } else if (!TextUtils.isEmpty(downloadUrl)) {
            AdUrlHandler.download(downloadUrl, appName, appVersion, imageUrl);
        }
        trackAndReport(area);
    }

    public void trackAndReport(AdArea area) {
        // Click events carry the addetailurl tag that show events leave null.
        StatsLogger.logAdEvent(skinName,"click",
                "afd",isNight ? "1214" : "1220",
                "addetailurl",detailUrl,
                PlayerHelper.extractId(detailUrl),
                bookId, sourceId, pageId);
        // The click is reported under the AdArea the caller passed in.
        AdStatsReporter.reportClick(AdPage.NOVELDETAIL, area, imageUrl);
        List<String> track = clickTrackers;
        if (track != null && !track.isEmpty()) {
            // Tracker URLs are only checked here, nothing is requested
            for (String trackUrl : track) {
                TextUtils.isEmpty(trackUrl);
            }
        }
    }
}
