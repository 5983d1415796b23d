package app.novel.adplayer.event;

import app.novel.shelf.StatsLogger;
import model.CardItem;

/** The video ad being played: the URL a tap on it opens and its id for the statistics. */
public class AdPlayData {
    public final boolean isNovelDetail;
    public final String source;
    public String adUrl;
    public String extraParam;

    public AdPlayData(boolean isNovelDetail, CardItem card, String source) {
        this.isNovelDetail = isNovelDetail;
        this.source = source;
        if (card != null) {
            adUrl = card.videoCmd;
            extraParam = card.docId;
        }
    }

    /** An event of this ad (e.g. "adurl" when its URL was opened). */
    public void report(String value) {
        StatsLogger.send("novel_ad", "type", "click", "page", isNovelDetail ? "noveldetail" : "reader",
                "value", value, "source", source, "ad_id", extraParam);
    }
}
