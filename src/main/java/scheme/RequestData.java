package scheme;

import android.net.Uri;

/** A request to open the place that a URI names, with where it came from (e.g. "inside"). */
public class RequestData {
    public final Uri uri;
    public final String source;
    /** Whether an earlier answer for the same URI may be reused. */
    public boolean useCache = true;

    public RequestData(Uri uri, String source) {
        this.uri = uri;
        this.source = source;
    }
}
