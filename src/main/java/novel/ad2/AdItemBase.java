/*
 * Holds the data an ad card needs and the click logging shared by its subclasses. The constructor
 * copies urls, style, index and source out of a CardItem and keeps the ext string and tracker
 * lists. Subclasses open adUrl, pageUrl or extraUrl when tapped, then call sendClickLog and
 * reportClick. In reportClick, showDialog decides whether this item's clickTrackers are sent or a
 * shared click-URL report runs.
 */
package novel.ad2;

import app.novel.shelf.StatsLogger;

import app.novel.ads.ReaderViewHelper;

import app.novel.ad.AdCallback;

import model.CardItem;

import novel.ad.ClickRecorder;

import novel.ad.report.AdStatsReporter;

import common.PlayerHelper;

import config.AppConfig;

import java.util.List;

import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import sdk.novel.core.reader.BannerAdRenderer;
import novel.sdk.core.shelf.stat.type.StatEventType;

/**
 * 广告的基础数据
 */
public abstract class AdItemBase {
    public String adUrl;
    public String pageUrl;
    public String extraUrl;
    public String extraPosition;
    public boolean enabled;
    public boolean showDialog;
    public String title;
    public String ext;
    public int position;
    public CardItem.VideoInfo extraInfo;
    public List<String> showTrackers;
    public List<String> clickTrackers;

    public AdItemBase(boolean enabled, boolean showDialog, CardItem cardItem, String ext,
                      List<String> showTrackers, List<String> clickTrackers, AdCallback callback) {

        this.enabled = enabled;
        this.showDialog = showDialog;

        // With a null cardItem, title, every url and extraInfo stay null and position stays 0, so
        // the subclass click handlers find no url to open.
        if (cardItem != null) {
            this.title = cardItem.style;
            // For type 3 cards the two large-video styles get a Vertical suffix, e.g. largeVideo
            // becomes largeVideoVertical. Other styles, and all other types, keep cardItem.style
            // as is.
            if (cardItem.type == 3) {
                if ("largeVideo".equals(this.title)) {
                    this.title = "largeVideoVertical";
                } else if ("largeVideoDownload".equals(this.title)) {
                    this.title = "largeVideoDownloadVertical";
                }
            }

            this.adUrl = cardItem.deeplinkCmd;
            this.pageUrl = cardItem.videoCmd;
            this.extraInfo = cardItem.videoInfo;
            // extraUrl is set only when videoInfo exists; otherwise it stays null and click
            // handlers can fall back no further than adUrl.
            if (extraInfo != null) {
                this.extraUrl = this.extraInfo.buttonScheme;
            }

            this.position = cardItem.index;
            this.extraPosition = cardItem.source;
        }

        this.ext = ext;
        this.showTrackers = showTrackers;
        this.clickTrackers = clickTrackers;
    }

    /**
     * ext names the tapped part (subclasses pass nextpage, adurl or addetailurl); PlayerHelper
     * derives the source and type from enabled and showDialog, and the last field from title.
     */
    public void sendClickLog(String ext) {
        StatsLogger.logAdEvent(PlayerHelper.getLogSource(this.enabled), "click", "afd",
                PlayerHelper.getLogType(this.enabled, this.showDialog), ext, this.title,
                PlayerHelper.getLogExt(this.title));
    }

    public void reportClick(PageType type, PlayAction action) {
        // screenMode 2 gives 1 here and a vertical flag of "0"; any other mode gives "1", e.g.
        // screenMode 0 reports "1".
        int landscapeFullScreen =
                BannerAdRenderer.getInstance(AppConfig.getAppContext()).screenMode == 2 ?
                        1 : 0;
        String isVerticalScreen = landscapeFullScreen != 0 ? "0"
                : "1";
        ReaderViewHelper.reportEventLegacy(StatEventType.CLICK, type, action, this.ext,
                isVerticalScreen, null, null, "0");
        // In dialog mode this item's own clickTrackers are sent; otherwise ReaderViewHelper's
        // shared click-URL report runs instead.
        if (this.showDialog) {
            AdStatsReporter.sendTrackers(this.clickTrackers);
        } else {
            ReaderViewHelper.reportClickUrls();
        }
        ClickRecorder.record(PlayAction.BUTTON);
    }
}
