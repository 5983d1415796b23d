// Stand-in for the vertical video ad player: the plain player of NovelBaseVideoPlayer, which also
// keeps the ad's event and stats listeners.
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

public class NovelAdVvPlayer extends NovelBaseVideoPlayer {
    public Object eventListener;
    public Object videoListener;
    public Object statsListener;

    public NovelAdVvPlayer(Context context) {
        super(context);
    }

    /** The ad's event and video listeners and the listener of its playback. */
    public void a(Object eventListener, Object videoListener, PlayerEventListener listener) {
        this.eventListener = eventListener;
        this.videoListener = videoListener;
        if (eventListener instanceof PlayerEventListener) {
            addListener((PlayerEventListener) eventListener);
        }
        if (videoListener instanceof PlayerEventListener) {
            addListener((PlayerEventListener) videoListener);
        }
        addListener(listener);
    }

    /** The listener of the ad's play statistics. */
    public void a(app.novel.adplayer.event.AdStatsListener statsListener) {
        this.statsListener = statsListener;
        addListener(statsListener);
    }
}
