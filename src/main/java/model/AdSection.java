package model;

import java.util.List;

import org.json.JSONObject;

/** A section of the page that ads stand in, with its units. */
public class AdSection {
    public List<AdUnit> units;

    public AdSection(JSONObject json) {
        units = AdUnit.readList(json.optJSONArray("units"));
    }
}
