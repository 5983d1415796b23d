package app.novel.voice;

import app.novel.event.EventBus;
import app.novel.voice.engine.VoicePlayerEngine;

public class PrevPageTask implements Runnable {
    public final VoiceController controller;

    public PrevPageTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.setRefreshing();
        // Without a previous page nothing plays, the view stays refreshing, and the position
        // message is still posted.
        if (VoiceSession.getInstance().hasPrevious) {
            EventBus.getDefault().post("READER_MEG_DISABLE_TURN_PAGE", null);
            VoicePlayerEngine.getInstance().playPrevious();
        }
        VoiceController.getInstance().gotoPosition();
    }
}
