package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The ads of an answer by group ("ads") and by section of the page ("sections"). */
public class AdData {
    public List<AdGroup> ads;
    public List<AdSection> sections;

    /** Reads "ads" and "sections"; each stays null when absent. */
    public void readUnits(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray array = json.optJSONArray("ads");
        if (array != null) {
            ads = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                ads.add(item == null ? null : new AdGroup(item));
            }
        }
        array = json.optJSONArray("sections");
        if (array != null) {
            sections = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                sections.add(item == null ? null : new AdSection(item));
            }
        }
    }
}
