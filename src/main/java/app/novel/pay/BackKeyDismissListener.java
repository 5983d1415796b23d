/*
 * Dismisses the pay popup when the back key (4) or menu key (82) is released (action 1,
 * ACTION_UP), and consumes that event. Every other key or action passes through.
 */
package app.novel.pay;

import android.view.KeyEvent;
import android.view.View;

import app.novel.reader.buypay.PayPopupWindow;

public class BackKeyDismissListener implements View.OnKeyListener {
    public final PayPopupWindow dialog;

    public BackKeyDismissListener(PayPopupWindow dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != 1 || (keyCode != 4 && keyCode != 82)) {
            return false;
        }
        dialog.dismiss();
        return true;
    }
}
