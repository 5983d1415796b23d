/*
 * Video ad card on the novel detail page. onShow stamps startTime, logs and reports the
 * impression, and sends showTrackers only in dialog mode. The player's completed and pause
 * callbacks both funnel into sendVideoLog with different event types. Taps pick a url by the part
 * touched: the video area opens only pageUrl, the title prefers adUrl then pageUrl, and the other
 * parts go through handleClick, which prefers adUrl then extraUrl.
 */
package novel.ad2;

import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import app.novel.shelf.StatsLogger;

import app.novel.ads.ReaderViewHelper;

import ef.AdUrlHandler;

import model.CardItem;

import novel.ad.ClickRecorder;

import novel.ad.report.AdStatsReporter;

import common.PlayerHelper;

import config.AppConfig;

import java.util.List;

import novel.sdk.core.ad.stat.type.AdEventType;
import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import sdk.novel.core.reader.BannerAdRenderer;

public class AdVideoItem extends AdItemBase {
    public boolean isMuted = false;
    public long startTime;//每次开始显示的时间

    public AdVideoItem(boolean enabled, boolean showDialog, CardItem cardItem, String ext, List<String> showTrackers, List<String> clickTrackers) {
        super(enabled, showDialog, cardItem, ext, showTrackers, clickTrackers, null);
    }

    public void onShow() {
        startTime = System.currentTimeMillis();
        StatsLogger.logAdEvent(PlayerHelper.getLogSource(this.enabled), "show", "afd",
                PlayerHelper.getLogType(this.enabled, this.showDialog), null, this.title,
                PlayerHelper.getLogExt(this.title));
        // screenMode 2 gives 1 here and a vertical flag of "0"; any other mode reports "1".
        final int isFullScreen =
                BannerAdRenderer.getInstance(AppConfig.getAppContext()).screenMode ==
                    2 ?
                    1 : 0;
        ReaderViewHelper.reportEvent(AdEventType.SHOW, PageType.NOVELDETAIL, PlayAction.VIDEO,
                this.ext, isFullScreen != 0 ? "0" : "1", "", null, "0");
        // Show trackers go out only in dialog mode; recordShow then runs in every case with the
        // card's index and source.
        if (this.showDialog) {
            AdStatsReporter.sendTrackers(this.showTrackers);
        }

        PlayerHelper.recordShow(this.position, this.extraPosition);
    }

    public void onVideoCompleted(NovelBaseVideoPlayer player) {
        final AdEventType reportEventType = AdEventType.VIDEO_COMPLETED;
        this.sendVideoLog(player, reportEventType);
    }

    public void onVideoPause(NovelBaseVideoPlayer player) {
        final AdEventType reportEventType = AdEventType.VIDEO_PAUSE;
        this.sendVideoLog(player, reportEventType);
    }

    public void onAdClick() {
        // Without pageUrl the tap is ignored entirely: no log, no report and no ClickRecorder
        // entry.
        if (!TextUtils.isEmpty(this.pageUrl)) {
            AdUrlHandler.openUrl(this.pageUrl);
            this.sendClickLog("adurl");
            ReaderViewHelper.reportClickEvent(PageType.NOVELDETAIL, PlayAction.VIDEO,
                    this.ext, this.showDialog, this.clickTrackers);
            ClickRecorder.record(PlayAction.BUTTON);
        }
    }

    //点击标题去落地页
    public void onTitleClick() {
        // Example: adUrl empty and pageUrl set opens pageUrl; both empty returns before any
        // logging or recording.
        String newPageJumpUrl = "";
        if (!TextUtils.isEmpty(this.adUrl)) {
            newPageJumpUrl = this.adUrl;
        } else if (!TextUtils.isEmpty(this.pageUrl)) {
            newPageJumpUrl = this.pageUrl;
        } else {
            return;
        }

        AdUrlHandler.openUrl(newPageJumpUrl);
        this.sendClickLog("adurl");
        ReaderViewHelper.reportClickEvent(PageType.NOVELDETAIL, PlayAction.TITLE, this.ext,
                this.showDialog, this.clickTrackers);
        ClickRecorder.record(PlayAction.BUTTON);
    }

    public void onSubTitleClick() {
        this.handleClick("addetailurl", PlayAction.SUB_TITLE);
    }

    public void onButtonClick() {
        this.handleClick("addetailurl", PlayAction.BUTTON);
    }

    public void onUsernameClick() {
        this.handleClick("addetailurl", PlayAction.USERNAME);
    }

    //热区
    public void onHotAreaClick() {
        this.handleClick("addetailurl", PlayAction.HOT_AREA);
    }

    public final void handleClick(String ext, PlayAction actions) {
        // Recorded before the url check, so a tap on an ad without a url still counts.
        ClickRecorder.record(PlayAction.BUTTON);
        String newPageJumpUrl = "";
        if (!TextUtils.isEmpty(this.adUrl)) {
            newPageJumpUrl = this.adUrl;
        } else if (!TextUtils.isEmpty(this.extraUrl)) {
            newPageJumpUrl = this.extraUrl;
        } else {
            return;
        }

        AdUrlHandler.openUrl(newPageJumpUrl);
        // An empty ext skips the log and a null action skips the report; every caller here passes
        // addetailurl and a non-null action.
        if (!TextUtils.isEmpty(ext)) this.sendClickLog(ext);
        if (actions != null) {
            this.reportClick(PageType.NOVELDETAIL, actions);
        }
    }

    public final void sendVideoLog(NovelBaseVideoPlayer video, AdEventType event) {
        // A() returning 1 is reported as vertical flag "0", any other value as "1".
        String isVerticalScreen = video.A() == 1 ? "0" : "1";
        if (video.B() != null) {
            video.B().x();
        }
        // The builder only ever holds 0, so the position argument is always "0", and so is the one
        // after it.
        StringBuilder builder = new StringBuilder();
        video.B();
        String position = builder.append(0).append("").toString();
        video.B();
        ReaderViewHelper.reportEvent(event, PageType.NOVELDETAIL, PlayAction.VIDEO,
                null, isVerticalScreen, position, String.valueOf(0), "0");
    }
}
