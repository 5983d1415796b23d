/*
 * Carries the speech playback settings attached to a chapter, including a nested engine config. It
 * serializes them to a JSON object whose keys mix camelCase, snake_case and one upper-case
 * constant-style name.
 */
package app.tts.data;

import org.json.JSONObject;

public class ReaderTtsConfig {
    public String iconImageUrl;
    public int paragraphCount;
    public int letterCount;
    public TtsEngineConfig engine = new TtsEngineConfig(this);
    public boolean checkModel;
    public boolean isNewEntity;
    public boolean useTtsUi;
    public String streamVersion;
    /**
     * Starts as true, so should_remove_hover is sent as true unless changed.
     */
    public boolean shouldRemoveHover = true;
    public boolean useTtsBgMusic;
    public boolean useNotifications;
    public boolean requestFocus;
    public String contentSplitStrategy;

    public ReaderTtsConfig(ChapterInfo chapter) {}

    /**
     * String fields that are null are left out, because org.json's put with a null value removes
     * the key; any exception returns null instead of the object.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("letterCount", letterCount);
            json.put("iconImageUrl", iconImageUrl);
            json.put("paragraphCount", paragraphCount);
            json.put("engine", engine.toJson());
            json.put("check_model", checkModel);
            json.put("is_new_entity", isNewEntity);
            json.put("use_tts_ui", useTtsUi);
            json.put("stream_version", streamVersion);
            json.put("should_remove_hover", shouldRemoveHover);
            json.put("use_tts_bgmusic", useTtsBgMusic);
            json.put("use_notifications", useNotifications);
            json.put("request_focus", requestFocus);
            json.put("KEY_CONTENT_SPLIT_STRATEGY", contentSplitStrategy);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
