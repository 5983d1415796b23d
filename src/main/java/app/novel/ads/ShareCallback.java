package app.novel.ads;

import android.app.Activity;

import app.novel.shelf.StatsLogger;

/** Told how a share ended, which it records. */
public class ShareCallback {
    public final Activity activity;

    public ShareCallback(Activity activity) {
        this.activity = activity;
    }

    public void onShared(String shareType) {
        StatsLogger.send("novel_share", "type", "share", "value", shareType);
    }
}
