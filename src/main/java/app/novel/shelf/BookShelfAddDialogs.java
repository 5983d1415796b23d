/*
 * After a book is added to the shelf, picks between a one-time full-screen success dialog and a
 * toast with a "查看" button. The flag key_add_to_book_shelf_success_dialog_showed in
 * NOVEL_SP_BOOK_SHELF records that the dialog path was taken. It is set as soon as that path is
 * chosen, so every later call falls through to the toast. showAddShelfResult also logs a show
 * event, and its toast routes button taps to AddShelfGuideToastAction.
 */
package app.novel.shelf;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle.ActivityTracker;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

import shelf.BookShelfToasts;

import source.AdIdHelper;

import storage.SpManager;

public abstract class BookShelfAddDialogs {

    /**
     * The flag is read once and saved as true before the activity check, so with no top activity
     * the call shows nothing and the dialog is never offered again.
     */
    public static void showAddShelfSuccessGuide(boolean canUseNextScheme) {
        boolean dialogShown = SpManager.get("NOVEL_SP_BOOK_SHELF").prefs.getBoolean("key_add_to_book_shelf_success_dialog_showed", false);
        if (!dialogShown) {
            SpManager.get("NOVEL_SP_BOOK_SHELF").prefs.edit().putBoolean("key_add_to_book_shelf_success_dialog_showed", true)
                    .apply();
        }
        if (!dialogShown) {
            if (ActivityTracker.getTopActivity() == null) {
                return;
            }
            // If put fails, the trace is printed and the JSON is sent as built so far; the
            // activity reads it back from the string extra.
            JSONObject json = new JSONObject();
            try {
                json.put("canUseNextSchemeForGotoShelf", canUseNextScheme);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(ActivityTracker.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("badd_to_book_shelf_success_json", json.toString());
            intent.addFlags(268435456);
            ActivityTracker.getTopActivity().startActivity(intent);
            return;
        }
        // The toast is reached only once the dialog flag was already set on an earlier call.
        BookShelfToasts.showAddedToast(canUseNextScheme);
    }

    /**
     * An empty from is replaced by AdIdHelper.getDefaultFrom(isLegal) for the hijack check, the
     * toast listener and the logs.
     */
    public static void showAddShelfResult(boolean isLegal, String from, String page, String ubcValue, String gid, String cid) {
        // A hijacked source whose shelf alert hasn't been shown yet always gets the toast
        boolean hijackAlert = !isLegal
                && "novel_hijack".equals(TextUtils.isEmpty(from) ? AdIdHelper.getDefaultFrom(isLegal) : from)
                && !SpManager.get("NOVEL_SP_READER").prefs.getBoolean("key_novel_hijack_add_shelf_alert", false);
        // Example: isLegal false, from empty, default "novel_hijack", reader alert flag unset
        // gives a toast even on the first add; this method never sets that reader flag.
        if (SpManager.get("NOVEL_SP_BOOK_SHELF").prefs.getBoolean("key_add_to_book_shelf_success_dialog_showed", false) || hijackAlert) {
            String rawFrom = from;
            String resolvedFrom = TextUtils.isEmpty(rawFrom) ? AdIdHelper.getDefaultFrom(isLegal) : rawFrom;
            ToastBuilder toast = ToastBuilder.make(ActivityTracker.getTopActivity(), "已成功加入书架");
            toast.buttonText = "查看";
            // The listener gets the resolved from, and isLegal is passed as its addedToShelf flag.
            toast.setButtonStyle(1).setDuration(3).clickListener = new AddShelfGuideToastAction(isLegal, resolvedFrom, page, ubcValue, gid, cid);
            toast.showWithAction();
            if (isLegal) {
                StatsLogger.logEvent("novel", "show", "addedtoshelf", "toast", null);
            } else {
                StatsLogger.logBookEvent(TextUtils.isEmpty(rawFrom) ? AdIdHelper.getDefaultFrom(isLegal) : rawFrom, "show", page, "toast", ubcValue, gid, cid);
            }
        } else {
            String rawFrom = from;
            // The flag is saved before the top-activity check, so the popup show event is logged
            // even when no dialog could open.
            SpManager.get("NOVEL_SP_BOOK_SHELF").prefs.edit().putBoolean("key_add_to_book_shelf_success_dialog_showed", true)
                    .apply();
            if (ActivityTracker.getTopActivity() != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("isLegal", isLegal);
                    // ubcFrom carries the raw from, which may be empty, unlike the resolved value
                    // used in the logs.
                    json.put("ubcFrom", rawFrom);
                    json.put("ubcPage", page);
                    json.put("ubcValue", ubcValue);
                    json.put("gid", gid);
                    json.put("cid", cid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(ActivityTracker.getTopActivity(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("badd_to_book_shelf_success_json", json.toString());
                intent.addFlags(268435456);
                ActivityTracker.getTopActivity().startActivity(intent);
            }
            if (isLegal) {
                StatsLogger.logEvent("novel", "show", "addedtoshelf", "popup", null);
            } else {
                // from and rawFrom hold the same value, so an empty one resolves to the default.
                StatsLogger.logBookEvent(TextUtils.isEmpty(from) ? AdIdHelper.getDefaultFrom(isLegal) : rawFrom, "show", page, "addedtoshelf", ubcValue, gid, cid);
            }
        }
    }
}
