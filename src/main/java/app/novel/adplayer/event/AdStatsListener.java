package app.novel.adplayer.event;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;
import model.CardItem;

/** Keeps the play time of the video ad and reports it when the video completes. */
public class AdStatsListener extends AdPlayStats implements PlayerEventListener {
    public AdStatsListener(boolean isNovelDetail, CardItem card, String source) {
        super(isNovelDetail, card, source);
    }

    @Override
    public void onStart() {
        onPlayStarted();
    }

    @Override
    public void onComplete() {
        report("play_complete:" + (System.currentTimeMillis() - startTime));
    }
}
