/*
 * Shows the refreshing state, then, if the session has a next part, disables reader page turns and
 * plays it. Otherwise it stops playback through a posted StopTask. gotoPosition follows either
 * way.
 */
package app.novel.voice;

import app.novel.event.EventBus;
import app.novel.voice.engine.VoicePlayerEngine;

public class NextPageTask implements Runnable {
    public final VoiceController controller;

    public NextPageTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.setRefreshing();
        if (VoiceSession.getInstance().hasNext) {
            EventBus.getDefault().post("READER_MEG_DISABLE_TURN_PAGE", null);
            VoicePlayerEngine.getInstance().playNext();
        } else {
            this.controller.stopPlay();
        }
        VoiceController.getInstance().gotoPosition();
    }
}
