// Stand-in for the ad SDK video player's event listener: told when the video starts, pauses and completes.
package adsdk.core.video.player.event.callback.listener;

public interface PlayerEventListener {
    default void onStart() {
    }

    default void onPause() {
    }

    default void onComplete() {
    }
}
