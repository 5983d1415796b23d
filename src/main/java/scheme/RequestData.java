package scheme;

import android.net.Uri;

/** A request to open the place that a URI names, with where it came from (e.g. "inside"). */
public class RequestData {
    public final Uri uri;
    public final String source;
    /** Whether an earlier answer for the same URI may be reused. */
    public boolean useCache = true;
    /** The URI's query parameters, which SchemeUtils moves into the target intent's extras. */
    public java.util.HashMap<String, String> params = new java.util.HashMap<>();

    public RequestData(Uri uri, String source) {
        this.uri = uri;
        this.source = source;
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }
}
