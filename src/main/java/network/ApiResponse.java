package network;

import org.json.JSONObject;

/**
 * The server's answer to one request of the novel API: {errno, data: {novel: {type: ...}}}.
 */
public final class ApiResponse {
    public final JSONObject json;

    public ApiResponse(JSONObject json) {
        this.json = json;
    }
}
