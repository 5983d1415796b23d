package model;

import org.json.JSONArray;
import org.json.JSONObject;

/** Where an ad comes from, with the URLs that track its showing and clicks ({show_url, click_url} objects). */
public class AdSource {
    public String name;
    public JSONArray trackingUrls;

    public AdSource(JSONObject json) {
        name = json.optString("name");
        trackingUrls = json.optJSONArray("tracking_urls");
    }
}
