/*
 * Pairs an Intent with a JSON object parsed from text; empty text or a JSONException leaves json
 * null, while the intent is still stored.
 */
package app.intent;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentPayload {
    public JSONObject json;
    public Intent intent;

    public IntentPayload(String jsonText, Intent intent) {
        if (!TextUtils.isEmpty(jsonText)) {
            try {
                this.json = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.intent = intent;
    }
}
