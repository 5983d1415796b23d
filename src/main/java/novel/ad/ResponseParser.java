package novel.ad;

import org.json.JSONObject;

/**
 * Reads a request's result from the answer's "data" object.
 */
public interface ResponseParser {
    Object parse(JSONObject root);
}
