package showhook;

import android.app.Dialog;

import app.novel.shelf.StatsLogger;

/** When on, each BdAlertDialog made from then on reports its showing to the analytics service. */
public final class DialogShowHook {
    public static boolean enabled;

    private DialogShowHook() {
    }

    public static void beforeShow(Dialog dialog) {
        StatsLogger.send("dialog_show", "value", dialog.getClass().getName());
    }
}
