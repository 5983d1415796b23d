/*
 * On construction, registers handlers on the AdManager of the context's BannerAdRenderer, keyed by
 * reader message names. A chapter's TTS JSON goes to VoicePlayerEngine.speak, exit stops and then
 * closes the VoiceController, next and previous flags are stored on VoiceSession, and both playing
 * queries answer from the session's play state.
 */
package app.novel.voice.listener;

import app.reader.AdManager;
import config.AppConfig;
import sdk.novel.core.reader.BannerAdRenderer;

import app.novel.voice.VoiceController;
import app.novel.voice.VoiceSession;
import app.novel.voice.engine.VoicePlayerEngine;

/** Takes the reader's listening messages (NOVEL_MSG_*) from the reader's bridge to the voice side. */
public class VoiceStateListener {
    public VoiceStateListener() {
        AdManager bridge = BannerAdRenderer.get(AppConfig.getContext()).adManager;
        bridge.register("NOVEL_MSG_TYPE_START_VOICE_TO_TTS", arg -> {
            VoicePlayerEngine.getInstance().speak((String) arg);
            return null;
        });
        bridge.register("NOVEL_MSG_EXIT_VOICE", arg -> {
            VoiceController.getInstance().stopVoice();
            VoiceController.getInstance().closeVoice();
            return null;
        });
        // Boolean.parseBoolean yields true only for "true" in any case, and false otherwise, null
        // included.
        bridge.register("NOVEL_MSG_TYPE_IS_NEXT_ENABLE", arg -> VoiceSession.getInstance().hasNext = Boolean.parseBoolean((String) arg));
        bridge.register("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", arg -> VoiceSession.getInstance().hasPrevious = Boolean.parseBoolean((String) arg));
        bridge.register("NOVEL_MSG_TYPE_IS_PLAYING", arg -> VoiceSession.getInstance().isPlaying());
        bridge.register("NOVEL_MSG_IS_VOICE_PLAYING", arg -> VoiceSession.getInstance().isPlaying());
        bridge.register("NOVEL_MSG_VOICE_SETTINGS_CHANGE", arg -> {
            try {
                // A JSON with no speed key gives 0, which setSpeed ignores; bad JSON is only
                // printed.
                VoicePlayerEngine.getInstance().setSpeed(new org.json.JSONObject((String) arg).optInt("speed"));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }
}
