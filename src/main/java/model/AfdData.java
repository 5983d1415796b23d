package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "afd" part of an ad response: its slots. slots stays null for a null object or when
 * "slots" is absent or not an array; an element that is not an object is kept as null.
 */
public class AfdData extends AdData {
    public List<AdSlot> slots;

    public AfdData(JSONObject json) {
        if (json == null) {
            return;
        }
        readUnits(json);
        JSONArray array = json.optJSONArray("slots");
        if (array == null) {
            return;
        }
        slots = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            slots.add(item == null ? null : new AdSlot(item));
        }
    }
}
