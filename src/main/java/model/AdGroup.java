package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One group of a slot and its entries, read from "entries" the way AfdData reads its slots.
 */
public class AdGroup {
    public List<AdEntry> entries;

    /** The group's ad units ("units"), when the answer gives them so. */
    public List<AdUnit> units;

    public AdGroup(JSONObject json) {
        units = AdUnit.readList(json.optJSONArray("units"));
        JSONArray array = json.optJSONArray("entries");
        if (array == null) {
            return;
        }
        entries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            entries.add(item == null ? null : new AdEntry(item));
        }
    }
}
