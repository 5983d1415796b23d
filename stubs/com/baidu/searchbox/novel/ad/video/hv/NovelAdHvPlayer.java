// Stand-in for the chapter-tail (horizontal) video ad player: the plain player of NovelBaseVideoPlayer,
// which also keeps the ad item and tail item of the video.
package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

public class NovelAdHvPlayer extends NovelBaseVideoPlayer {
    public Object adItem;
    public Object tailItem;

    public NovelAdHvPlayer(Context context) {
        super(context);
    }

    /** The ad of the video and the listener of its playback. */
    public void a(Object adItem, PlayerEventListener listener) {
        this.adItem = adItem;
        addListener(listener);
    }

    /** The tail frame shown when the video ends. */
    public void a(novel.ad2.AdTailItem tailItem) {
        this.tailItem = tailItem;
    }
}
