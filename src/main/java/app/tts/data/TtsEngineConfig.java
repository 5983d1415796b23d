/*
 * Holds speech engine selection and voice parameters and writes them to JSON. Every key except pid
 * carries the ttsengine_ prefix, and a JSON failure returns null instead of the object.
 */
package app.tts.data;

import org.json.JSONObject;

public class TtsEngineConfig {
    public String pid;
    public String engineType;
    public int speaker;
    public String modelId;
    public int pitch;
    public int speed;

    public TtsEngineConfig(ReaderTtsConfig config) {}

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("pid", pid);
            json.put("ttsengine_type", engineType);
            json.put("ttsengine_speaker", speaker);
            json.put("ttsengine_modelId", modelId);
            json.put("ttsengine_pitch", pitch);
            json.put("ttsengine_speed", speed);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;

    }
}
