package app.novel.voice.player.view;

/** What the player view tells its controller. */
public interface VoiceCallback {
    /** The view is ready to show the session. */
    void onReady();
}
