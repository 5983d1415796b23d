package stats;

import org.json.JSONException;
import org.json.JSONObject;

/** The value attached to a listening-duration flow when it ends: the time it ended. */
public final class DurationInfo {
    private static final DurationInfo INSTANCE = new DurationInfo();

    public static DurationInfo getInstance() {
        return INSTANCE;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("end_time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
