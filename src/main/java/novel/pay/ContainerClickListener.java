package novel.pay;

import android.view.View;

/**
 * Taps on the pay menu's own sheet are kept there, so they don't reach the mask and close it.
 */
public class ContainerClickListener implements View.OnClickListener {
    public final PayPopupController controller;

    public ContainerClickListener(PayPopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }
}
