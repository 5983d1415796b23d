package novel.sdk.business.ui.widget.toast;

/** Tap on the button of a toast shown with an action (ToastBuilder.showWithAction). */
public interface ToastClickListener {
    void onToastClick();
}
