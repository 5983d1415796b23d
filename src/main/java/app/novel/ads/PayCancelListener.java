/*
 * Handles the cancel button of the offline-download pay dialog by closing the dialog and sending a
 * "novel_pay_dialog" event of type "cancel" with the book's gid.
 */
package app.novel.ads;

import android.app.Activity;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.shelf.StatsLogger;

/**
 * "取消" on the offline-download pay dialog: closes it and counts the cancel for the book.
 */
public class PayCancelListener implements DialogInterface.OnClickListener {
    public final String novelId;
    public final Activity activity;

    public PayCancelListener(String novelId, Activity activity) {
        this.novelId = novelId;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the event is built, so a failure in logging cannot leave it
        // open.
        dialog.dismiss();
        JSONObject json = new JSONObject();
        try {
            json.put("type", "cancel");
            json.put("gid", novelId);
        } catch (JSONException ignored) {
        }
        StatsLogger.getUbc().onEvent("novel_pay_dialog", json);
    }
}
