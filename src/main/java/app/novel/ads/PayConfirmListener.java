package app.novel.ads;

import android.app.Activity;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.shelf.StatsLogger;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

/**
 * The confirm button of the offline-download pay dialog. The app has no payment: the dialog closes,
 * the tap is counted for the channel and position, and the user is told that paying is not
 * available, so the book stays unpaid.
 */
public class PayConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String channel;
    public final String pos;
    public final String novelId;

    public PayConfirmListener(Activity activity, String channel, String pos, String novelId) {
        this.activity = activity;
        this.channel = channel;
        this.pos = pos;
        this.novelId = novelId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        JSONObject json = new JSONObject();
        try {
            json.put("type", "confirm");
            json.put("channel", channel);
            json.put("pos", pos);
            json.put("gid", novelId);
        } catch (JSONException ignored) {
        }
        StatsLogger.getUbc().onEvent("novel_pay_dialog", json);
        ToastBuilder.create(activity, activity.getString(com.example.novelaarmerge.R.string.novel_pay_unavailable)).show(false);
    }
}
