/*
 * Turns one ad-unit JSON object into its fields, and readList turns a JSON array of them into a
 * list, which AdGroup and AdSection use for their "units".
 */
package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** One ad: its ids, its items (what it shows) and its sources (with their tracking URLs). */
public class AdUnit {
    public String id;
    public String adId;
    public List<AdItem> items;
    public List<AdSource> sources;

    public AdUnit(JSONObject json) {
        id = json.optString("id");
        // adId falls back to id when "ad_id" is absent, e.g. {"id":"7"} gives adId "7".
        adId = json.optString("ad_id", id);
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
            items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                items.add(item == null ? null : new AdItem(item));
            }
        }
        array = json.optJSONArray("sources");
        if (array != null) {
            sources = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                sources.add(item == null ? null : new AdSource(item));
            }
        }
    }

    /** Null when the array is absent. */
    public static List<AdUnit> readList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<AdUnit> units = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // An element that is not an object is kept as null, so positions match the array's and
            // callers must null-check each unit.
            units.add(item == null ? null : new AdUnit(item));
        }
        return units;
    }
}
