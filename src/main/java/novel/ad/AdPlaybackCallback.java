/*
 * Player event listener that NovelAdManager.bindAd hands to the video player along with the ad
 * item.
 */
package novel.ad;

public class AdPlaybackCallback implements adsdk.core.video.player.event.callback.listener.PlayerEventListener {

    public AdPlaybackCallback(NovelAdManager adManager) {
    }
}
