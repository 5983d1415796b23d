package app.novel.util;

import java.util.List;

import org.json.JSONObject;

/**
 * An answer of the novel API: json is its "data" object (holding "novel"), items the request
 * type's data entries.
 */
public final class AdResponse {
    public final JSONObject json;
    public final List<JSONObject> items;

    public AdResponse(JSONObject json, List<JSONObject> items) {
        this.json = json;
        this.items = items;
    }
}
