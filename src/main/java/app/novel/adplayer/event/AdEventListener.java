package app.novel.adplayer.event;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;
import app.novel.ad.AdCallback;
import model.CardItem;

/** Reports the video ad's start and completion, and tells the ad host when it completed. */
public class AdEventListener extends AdPlayData implements PlayerEventListener {
    public final AdCallback callback;

    public AdEventListener(boolean isNovelDetail, CardItem card, String source, AdCallback callback) {
        super(isNovelDetail, card, source);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        report("video_start");
    }

    @Override
    public void onComplete() {
        report("video_complete");
        if (callback != null) {
            callback.onAdStop();
        }
    }
}
