/*
 * Sends reader-side notifications to the host by passing a fixed message key and an optional
 * string value to ReaderUtility.callBridge, and most senders return whatever string that call
 * returns. Boolean flags go out as the text "true" or "false", and senders with no payload pass
 * null. Three senders first save the value they send, on ToneManager or on this object. One shared
 * instance is created lazily by getInstance and cleared by reset.
 */
package app.reader.bridge;

import org.json.JSONObject;

import app.reader.menu2.ReaderUtility;

public class NovelMessageSender {

    public static NovelMessageSender instance;

    /**
     * String.valueOf turns the flag into "true" or "false"; the previous-enabled sender does the
     * same.
     */
    public String sendIsNextEnabled(boolean enabled) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_NEXT_ENABLE", String.valueOf(enabled));
    }

    public String sendIsPreviousEnabled(boolean enabled) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", String.valueOf(enabled));
    }

    public String sendProgressChanged(String value) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_PROGRESS_CHANGED", value);
    }

    public String sendMaxProgressChanged(String value) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED", value);
    }

    public String sendIsPlaying() {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_PLAYING", null);
    }

    public String sendIsVoicePlaying() {
        return ReaderUtility.callBridge("NOVEL_MSG_IS_VOICE_PLAYING", null);
    }

    public String sendStartVoiceToTts(String value) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_START_VOICE_TO_TTS", value);
    }

    public String sendStartVoiceToToast(String value) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_START_VOICE_TO_TOAST", value);
    }

    /**
     * The bridge result is discarded here, as it is in the tone-text and charge-menu senders.
     */
    public void sendStartToOpenPlayer() {
        ReaderUtility.callBridge("NOVEL_MSG_START_TO_OPEN_PLAYER", null);
    }

    public String sendExitVoice() {
        return ReaderUtility.callBridge("NOVEL_MSG_EXIT_VOICE", null);
    }

    public String sendClickMultiRoles(String value) {
        return ReaderUtility.callBridge("NOVEL_MSG_CLICK_MULTI_ROLES", value);
    }

    public String sendSelectedMultiRoles(String quality, String choose) {
        // Builds a JSON object with quality and choose fields; the org.json put drops a key whose
        // value is null, so two nulls send "{}".
        JSONObject obj = new JSONObject();
        try {
            obj.put("quality", quality);
            obj.put("choose", choose);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same JSON text is saved as the tone manager's selected tone before it is sent, so
        // the selection is kept even if the bridge call throws.
        app.tts.tone.ToneManager.getInstance().selectedTone = obj.toString();
        return ReaderUtility.callBridge("NOVEL_MSG_SELECTED_MULTI_ROLES", obj.toString());
    }

    public String sendDismissHover() {
        return ReaderUtility.callBridge("NOVEL_MSG_DISSMIS_HOVER", null);
    }

    public String sendDismissTingFloatMenu() {
        return ReaderUtility.callBridge("NOVEL_MSG_DISMISS_TING_FLOAT_MENU", null);
    }

    public void sendUpdateToneText(String value) {
        // Saved on the tone manager before sending, so getToneText sees the latest value.
        app.tts.tone.ToneManager.getInstance().toneText = value;
        ReaderUtility.callBridge("NOVEL_MSG_UPDATE_TONE_TEXT", value);
    }

    public void sendShowChargeMenu() {
        ReaderUtility.callBridge("NOVEL_MSG_SHOW_CHARGE_MENU", null);
    }

    public String sendLoadChapterFail() {
        return ReaderUtility.callBridge("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
    }

    /** The voice settings (e.g. the speed chosen in TtsSpeedMenu) last sent to the host. */
    public String voiceSettings;

    /**
     * Records the value in voiceSettings before sending it, so the field keeps the last value
     * passed here.
     */
    public String sendVoiceSettingsChange(String value) {
        voiceSettings = value;
        return ReaderUtility.callBridge("NOVEL_MSG_VOICE_SETTINGS_CHANGE", value);
    }

    public String sendIsSupportTtsMultiRoles(String value) {
        return ReaderUtility.callBridge("NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES", value);
    }

    public String sendIsInBack() {
        return ReaderUtility.callBridge("NOVEL_MSG_IS_IN_BACK", null);
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static NovelMessageSender getInstance() {
        if (instance == null) {
            synchronized (NovelMessageSender.class) {
                if (instance == null) {
                    instance = new NovelMessageSender();
                }
            }
        }

        return instance;
    }

    public void reset() {
        instance = null;
    }
}
