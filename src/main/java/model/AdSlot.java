package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad slot and its groups, read from "groups" the way AfdData reads its slots.
 */
public class AdSlot {
    public List<AdGroup> groups;

    public AdSlot(JSONObject json) {
        JSONArray array = json.optJSONArray("groups");
        if (array == null) {
            return;
        }
        groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            groups.add(item == null ? null : new AdGroup(item));
        }
    }
}
