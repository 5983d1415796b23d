package novel.pay;

import android.view.View;

/**
 * A tap on the dimmed mask around the pay menu closes it.
 */
public class MaskClickListener implements View.OnClickListener {
    public final PayMenuPopup popup;
    public final PayPopupController controller;

    public MaskClickListener(PayMenuPopup popup, PayPopupController controller) {
        this.popup = popup;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.dismiss();
    }
}
