/*
 * A player event listener that adds no members of its own.
 */
package app.novel.adplayer;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;

public class AdPlayerListener implements PlayerEventListener {
    public AdPlayerListener(AdVideoManager manager) {}
}
