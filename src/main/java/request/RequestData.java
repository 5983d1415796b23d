package request;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;

/** A request the SDK makes: its address, title, headers, whether it is on, and extra data. */
public class RequestData {
    public Uri uri;
    public String title;
    public HashMap<String, String> headers;
    public boolean enabled;
    public JSONObject extra;

    /** The value of the address's query parameter key, or null. */
    public String getParam(String key) {
        return uri != null ? uri.getQueryParameter(key) : null;
    }
}
