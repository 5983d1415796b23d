package novel.pay;

/**
 * Closes the pay menu's popup once its hide animation has run.
 */
public class PendingBook implements Runnable {
    public final PayPopupController controller;

    public PendingBook(PayPopupController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.popupWindow != null && controller.popupWindow.isShowing()) {
            controller.popupWindow.dismiss();
        }
    }
}
