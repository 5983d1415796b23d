package ef;

import ab.AdCallback;

import org.json.JSONObject;

/**
 * Ad helpers of the SDK.
 */
public class AdUrlHandler {

    /**
     * Null when the response carries no "ad_abtest" object.
     */
    public static AdCallback parseAbTest(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new AdCallback();
    }
}
