/*
 * Posted by resumePlay. It resumes the engine, shows PLAYING on any attached view and requests a
 * repaint. The session play state is not set here.
 */
package app.novel.voice;

import app.novel.voice.engine.VoicePlayerEngine;
import app.novel.voice.player.PlayState;
import app.novel.voice.player.view.VoicePlayerView;

public class PlayTask implements Runnable {
    public final VoiceController controller;

    public PlayTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VoicePlayerEngine.getInstance().resume();
        VoicePlayerView view = VoiceSession.getInstance().playerView;
        if (view != null) {
            view.showState(PlayState.PLAYING);
        }
        this.controller.resetAndRepaint();
    }
}
