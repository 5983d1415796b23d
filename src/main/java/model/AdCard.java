package model;

import java.util.List;

import org.json.JSONObject;

import json.GsonParser;

/** One card of an ad: its template ("largeVideo", "largeVideoVertical", "banner", …), its pictures and its JSON. */
public class AdCard {
    public String template;
    public String style;
    public String displayMode;
    public List<String> imageUrls;
    public JSONObject json;

    public AdCard(JSONObject json) {
        this.json = json;
        template = json.optString("template", json.optString("style"));
        style = json.optString("style");
        displayMode = json.optString("display_mode");
        imageUrls = new java.util.ArrayList<>();
        org.json.JSONArray images = json.optJSONArray("image_list");
        for (int i = 0; images != null && i < images.length(); i++) {
            imageUrls.add(images.optString(i));
        }
    }

    /** The card as a video ad; null when it has no video. */
    public VideoAdData toVideoData() {
        if (json.optJSONObject("videoInfo") == null) {
            return null;
        }
        return new GsonParser().fromJson(json.toString(), VideoAdData.class);
    }
}
