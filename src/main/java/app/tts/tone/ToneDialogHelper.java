/*
 * Records each action sent to the tone dialog; only the close action changes state, clearing the
 * manager's tone-menu flag and dismissing the dialog when one is held.
 */
package app.tts.tone;

import android.app.Dialog;

/** Drives the multi-roles tone dialog; action 3 closes it. */
public class ToneDialogHelper {
    public static final int ACTION_CLOSE = 3;

    public final ToneManager manager;
    /** The dialog shown, or null. */
    public Dialog dialog;
    public int lastAction;

    public ToneDialogHelper(ToneManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    public void sendAction(int action, int arg) {
        lastAction = action;
        if (action == ACTION_CLOSE) {
            manager.toneMenuShown = false;
            if (dialog != null) {
                dialog.dismiss();
                // Dropping the reference makes a repeated close skip dismiss while still clearing
                // the flag.
                dialog = null;
            }
        }
    }
}
