package entity;

import org.json.JSONArray;
import org.json.JSONObject;

import model.AdEntry;
import pirate.PirateAdUnit;

/** Turns a unit of the pirate-mode ad answer into an ad entry of the reader. */
public final class AdItemMapper {
    private AdItemMapper() {
    }

    public static AdEntry map(PirateAdUnit unit) {
        JSONObject json = new JSONObject();
        try {
            if (unit != null && unit.texts != null) {
                json.put("texts", new JSONArray(unit.texts));
            }
        } catch (Exception ignore) {
        }
        return new AdEntry(json);
    }
}
