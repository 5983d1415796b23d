/*
 * Builds a plain-text share from ShareParams, opens the system chooser for it, and then reports
 * the share type to the ShareCallback.
 */
package app.novel.ads;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import app.share.ShareParams;

/** Opens the system's share sheet with the shared book's title and link. */
public class ShareTask implements Runnable {
    public final Activity activity;
    public final ShareParams params;
    public final ShareCallback callback;

    public ShareTask(Activity activity, ShareParams params, ShareCallback callback) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The raw shareData is the fallback text when it is not a JSON object.
        String text = params.shareData;
        try {
            JSONObject data = new JSONObject(params.shareData);
            // For {"title":"A","linkUrl":"u"} the text becomes "A u"; a missing key gives an empty
            // string.
            text = data.optString("title") + " " + data.optString("linkUrl");
        } catch (Exception ignore) {
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
        // This runs as soon as the chooser starts, so the share type is recorded whether or not
        // the user finishes sharing.
        callback.onShared(params.shareType);
    }
}
