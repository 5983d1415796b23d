/*
 * Pauses the engine, shows PAUSE on any attached view and requests a repaint. The session play
 * state is left as it is. Posted by pauseAndStore after the store message.
 */
package app.novel.voice;

import app.novel.voice.engine.VoicePlayerEngine;
import app.novel.voice.player.PlayState;
import app.novel.voice.player.view.VoicePlayerView;

public class PauseTask implements Runnable {
    public final VoiceController controller;

    public PauseTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VoicePlayerEngine.getInstance().pause();
        VoicePlayerView view = VoiceSession.getInstance().playerView;
        if (view != null) {
            view.showState(PlayState.PAUSE);
        }
        this.controller.resetAndRepaint();
    }
}
