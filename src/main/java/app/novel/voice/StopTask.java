package app.novel.voice;

import app.novel.voice.engine.VoicePlayerEngine;
import app.novel.voice.player.PlayState;
import app.novel.voice.player.view.VoicePlayerView;

public class StopTask implements Runnable {
    public final VoiceController controller;

    public StopTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The engine sets the session play state to STOP. The repaint happens only on an active
        // reading page.
        VoicePlayerEngine.getInstance().stop();
        VoicePlayerView view = VoiceSession.getInstance().playerView;
        if (view != null) {
            view.updateState(PlayState.STOP);
        }
        this.controller.resetAndRepaint();
    }
}
