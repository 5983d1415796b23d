/*
 * Sends a "video_pause" statistic through AdPlayData.report each time the player pauses the video
 * ad.
 */
package app.novel.adplayer.event;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;
import model.CardItem;

/** Reports the video ad's pauses. */
public class AdVideoListener extends AdPlayData implements PlayerEventListener {
    public AdVideoListener(boolean isNovelDetail, CardItem card, String source) {
        super(isNovelDetail, card, source);
    }

    @Override
    public void onPause() {
        report("video_pause");
    }
}
