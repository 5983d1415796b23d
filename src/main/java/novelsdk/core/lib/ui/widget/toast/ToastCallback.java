package novelsdk.core.lib.ui.widget.toast;

/**
 * Told when a toast shown with ToastBuilder.showWithCallback has gone.
 */
public interface ToastCallback {
    void onDismiss();
}
