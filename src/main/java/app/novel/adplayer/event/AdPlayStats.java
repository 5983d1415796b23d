package app.novel.adplayer.event;

import app.novel.shelf.StatsLogger;
import model.CardItem;

/** The play statistics of one bound video ad: its start, pauses, landscape switches and stop. */
public class AdPlayStats extends AdPlayData {
    public long startTime;
    public boolean endReported;
    public boolean reportEnabled = true;

    public AdPlayStats(boolean isNovelDetail, CardItem card, String source) {
        super(isNovelDetail, card, source);
    }

    public void onPlayStarted() {
        startTime = System.currentTimeMillis();
        endReported = false;
        report("play_start");
    }

    public void onPause(Object player) {
        report("play_pause");
    }

    public void onLandscape(Object player) {
        StatsLogger.send("novel_ad", "type", "landscape", "ad_id", extraParam);
    }
}
