/*
 * Closes the pay menu through its controller when Back or Menu is released, and consumes that key.
 */
package novel.pay;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back or Menu released while the pay menu shows closes it.
 */
public class MenuKeyListener implements View.OnKeyListener {
    public final PayMenuPopup popup;
    public final PayPopupController controller;

    public MenuKeyListener(PayMenuPopup popup, PayPopupController controller) {
        this.popup = popup;
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-down events and other keys return false so they pass on; acting only on release
        // makes one press close the menu once.
        if (event.getAction() != KeyEvent.ACTION_UP || (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU)) {
            return false;
        }
        controller.dismiss();
        return true;
    }
}
