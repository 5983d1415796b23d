/*
 * Re-applies the title, author, PLAYING state and chapter type to the session's player view
 * through attachPlayer, then requests a repaint.
 */
package app.novel.voice;

import app.novel.voice.player.view.VoicePlayerView;

public class RefreshChapterTask implements Runnable {
    public final VoiceController controller;

    public RefreshChapterTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VoicePlayerView playerView = VoiceSession.getInstance().playerView;
        this.controller.attachPlayer(playerView);
        this.controller.resetAndRepaint();
    }
}
