package chapter;

import org.json.JSONObject;

/** Where a chapter's text comes from (its "source_info" JSON): the content provider's id. */
public class SourceInfo {
    public String cpid;

    /** Null when the text is empty or not JSON. */
    public static SourceInfo parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            SourceInfo info = new SourceInfo();
            info.cpid = new JSONObject(json).optString("cpid");
            return info;
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
