/*
 * Adapts a RequestData to the Wrapper interface with null-safe reads: every getter returns null,
 * or false for isEnabled, when info is null, and setExtra then does nothing.
 */
package app.account.wrapper;

import android.net.Uri;

import java.util.HashMap;

import core.common.sdk.Wrapper;

import request.RequestData;

import org.json.JSONObject;

public class RequestInfoWrapper implements Wrapper {

    public RequestData info;

    public RequestInfoWrapper(RequestData info) {
        this.info = info;
    }

    public Uri getUri() {
        return info != null ? info.uri : null;
    }

    public String getTitle() {
        return info != null ? info.title : null;
    }

    /**
     * Returns the request's own header map, not a copy, so a caller that edits it changes the
     * wrapped request.
     */
    public HashMap<String, String> getHeaders() {
        return info != null ? info.headers : null;
    }


    public boolean isEnabled() {
        return info != null && info.enabled;
    }


    public void setExtra(JSONObject extra) {
        if (info != null) {
            info.extra = extra;
        }
    }

    /**
     * 自定义 key 的值
     */
    public String getParam(String key) {
        return info != null ? info.getParam(key) : null;
    }

}
