/*
 * Posted by closeVoice. It marks the controller as not started, unbinds the engine, notifies the
 * tracker and saves reading history for the current session state.
 */
package app.novel.voice;

import novelsdk.core.lib.reader.ConnectionState;
import app.novel.history.ReadHistory;
import app.novel.tracker.VoiceTracker;
import app.novel.voice.engine.VoicePlayerEngine;

public class CloseVoiceTask implements Runnable {
    public final VoiceController controller;

    public CloseVoiceTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.started = false;
        VoicePlayerEngine.getInstance().setBound(false);
        ConnectionState state = VoiceSession.getInstance().state;
        VoiceTracker.onClose();
        ReadHistory.save(state, false);
    }
}
