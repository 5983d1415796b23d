package client;

import ad.BuyFreeAdListener;
import http.HttpClient;
import novel.ad.toast.PirateAdToastTask;

/** Closes the pirate-mode "no ads" tip when its close button or picture is tapped. */
public class ToastDismissListener implements BuyFreeAdListener {
    public final PirateAdToastTask task;

    public ToastDismissListener(PirateAdToastTask task) {
        this.task = task;
    }

    @Override
    public void onImageClick() {
        onClose();
    }

    @Override
    public void onClose() {
        if (HttpClient.currentToast != null) {
            HttpClient.currentToast.toast.cancel();
            HttpClient.currentToast = null;
        }
    }
}
