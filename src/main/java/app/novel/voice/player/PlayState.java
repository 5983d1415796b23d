package app.novel.voice.player;

/** The listening player's state. */
public enum PlayState {
    PLAYING, PAUSE, PAUSE_PLAYING, STOP, REFRESHING
}
