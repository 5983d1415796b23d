/*
 * Sends the show statistics for video ads in the reader. Each method returns on a null card. It
 * reports a legacy SHOW event for the current ad id, plus a stats log entry for the card's style.
 * A showMode of 2 from BannerAdRenderer sends "0" as the entry value, and any other mode sends
 * "1".
 */
package app.novel.ad;

import java.util.concurrent.atomic.AtomicBoolean;

import novel.ads.NovelAdHelper;

import app.novel.ads.NovelAdUtils;
import app.novel.shelf.StatsLogger;

import config.AppConfig;

import model.CardItem;

import sdk.novel.core.reader.BannerAdRenderer;
import novel.sdk.ad.stat.AdAction;
import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;

import common.PlayerHelper;

@Deprecated
public abstract class VideoAdShowReporter {

    /**
     * Reports on the novel detail page with the max force count for false. The load type is null
     * and the interflow value is "0".
     */
    public static void reportVideoShow(CardItem card) {
        if(card==null){
            return;
        }
        int nShowSwitch  = BannerAdRenderer.getInstance(AppConfig.getContext()).showMode;
        boolean showEntry = nShowSwitch == 2;
            NovelAdUtils.reportEventLegacy(AdAction.SHOW, PageType.NOVELDETAIL, PlayAction.VIDEO,
                    NovelAdUtils.getCurrentAdId(), showEntry ? "0" : "1", NovelAdHelper.getMaxForceCount(false)+"", null, "0");
            String style = card.style;
            StatsLogger.log("novel", "show", "afd", "720", "", style, PlayerHelper.getVideoType(style));
    }

    /**
     * Reports on the video page with the max force count for true. A download card logs its video
     * type and sends interflow "0" with load type "1". Otherwise it logs "force" and sends
     * interflow "1" with an empty load type.
     */
    public static void reportVideoShowWithFlag(CardItem card, boolean checkDownload) {
        if(card==null){
            return;
        }
        int nShowSwitch  =  BannerAdRenderer.getInstance(AppConfig.getContext()).showMode;
        boolean showEntry = nShowSwitch == 2;


            String interflow, loadType;
            String style = card.style;
            if (checkDownload) {
                StatsLogger.log("novel", "show", "afd", "720", "", style, PlayerHelper.getVideoType(style));
                interflow = "0";
                loadType = "1";
            } else {
                StatsLogger.log("novel", "show", "afd", "720", "", card.style, "force");
                interflow = "1";
                loadType = "";
            }
            NovelAdUtils.reportEventLegacy(AdAction.SHOW, PageType.NAVIDEO, PlayAction.VIDEO,
                    NovelAdUtils.getCurrentAdId(), showEntry ? "0" : "1", String.valueOf(NovelAdHelper.getMaxForceCount(true)), loadType, interflow);

    }

    static {
        new AtomicBoolean(false);
    }
}
