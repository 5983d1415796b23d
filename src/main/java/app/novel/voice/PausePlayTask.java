/*
 * Stops the engine, shows PAUSE on any attached view, marks the session PAUSE_PLAYING and requests
 * a repaint. Unlike PauseTask, it stops rather than pauses the engine and sets the session state
 * itself.
 */
package app.novel.voice;

import app.novel.voice.engine.VoicePlayerEngine;
import app.novel.voice.player.PlayState;
import app.novel.voice.player.view.VoicePlayerView;

public class PausePlayTask implements Runnable {
    public final VoiceController controller;

    public PausePlayTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VoicePlayerEngine.getInstance().stop();
        VoicePlayerView view = VoiceSession.getInstance().playerView;
        if (view != null) {
            view.updateState(PlayState.PAUSE);
        }
        VoiceSession.getInstance().playState = PlayState.PAUSE_PLAYING;
        this.controller.resetAndRepaint();
    }
}
