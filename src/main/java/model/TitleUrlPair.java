/*
 * Title and URL pair whose toString renders a JSON object with keys title and url, and returns an
 * empty string if building the JSON throws JSONException.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleUrlPair {
    public String title;
    public String url;

    @Override
    public String toString() {
        JSONObject out = new JSONObject();
        try {
            out.put("title", title);
            out.put("url", url);
            return out.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
