/*
 * One piece of chapter content for speech, turned into a JSON object for the chapter's content
 * array.
 */
package app.tts.data;

import org.json.JSONObject;

public class ContentItem {
    public int index;
    public String type;
    public String data;
    public boolean hasTextPos;
    public TextRange textPos;
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("index", index);
            json.put("type", type);
            json.put("data", data);
            // text_pos is written only when hasTextPos is set.
            if (hasTextPos) {
                json.put("text_pos", textPos.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
