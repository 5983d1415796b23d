/*
 * Chooses and shows a bottom toast about the reading mode. On a switch it shows either an online
 * message chosen by network type or the offline message. Going online while a background URL is
 * set also uses the offline message. Without a switch, it announces offline or mobile-network
 * reading only while no ad is active and no background URL is set. It stays silent on wifi or with
 * no network, and in DaSheng mode it shows its own mobile-network message directly.
 */
package app.reader.view;

import android.text.TextUtils;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.text.TextConfig;
import app.reader.menu2.ReaderUtility;

public class ShowOnlineToastRunnable implements Runnable {
    public final ZLAndroidWidget widget;
    public final boolean switching;
    public final boolean online;

    public ShowOnlineToastRunnable(ZLAndroidWidget widget, boolean switching, boolean online) {
        this.widget = widget;
        this.switching = switching;
        this.online = online;
    }

    @Override
    public void run() {
        AdManager manager = BannerAdRenderer.getInstance(widget.getContext()).adManager;
        // Without an ad manager, the defaults count as no active ad and an empty background URL.
        boolean adActive = false;
        String backgroundUrl = "";
        boolean show = false;
        if (manager != null) {
            adActive = manager.isAdActive();
            backgroundUrl = manager.getBackgroundUrl();
        }

        String message = "";
        if (this.switching) {
            show = true;
            if (this.online && TextUtils.isEmpty(backgroundUrl)) {
                // 0: no network, 1: wifi, otherwise mobile network
                int netState = ReaderUtility.getNetworkType(this.widget.getContext());
                if (netState == 0) {
                    message = TextConfig.of("dialog").child("readType").child("changeToOnlineNoNetWork").value();
                } else if (netState == 1) {
                    message = TextConfig.of("dialog").child("readType").child("changeToOnlineWifi").value();
                } else {
                    message = TextConfig.of("dialog").child("readType").child("changeToOnlineNoWifi").value();
                }
            } else {
                message = TextConfig.of("dialog").child("readType").child("changeToOffline").value();
            }
        } else {
            if (!this.online) {
                message = TextConfig.of("dialog").child("readType").child("offline").value();
                if (!adActive && TextUtils.isEmpty(backgroundUrl)) {
                    show = true;
                }
            } else {
                int netState2 = ReaderUtility.getNetworkType(this.widget.getContext());
                if (netState2 == 0) {
                    return;
                }

                if (netState2 == 1) {
                    // On wifi, show may become true but the message stays empty, so the final
                    // check suppresses the toast.
                    if (!adActive && TextUtils.isEmpty(backgroundUrl)) {
                        show = true;
                    }
                } else {
                    // DaSheng mode toasts at once and returns, bypassing the ad and background
                    // checks.
                    if (manager != null && manager.isDaShengMode()) {
                        message = TextConfig.of("dialog").child("readType").child("onlineNoWifiDaSheng").value();
                        ReaderUtility.showToast(this.widget.getContext(), TextConfig.of("toastType").child("bottom_normal").value(), message);
                        return;
                    }
                    message = TextConfig.of("dialog").child("readType").child("onlineNoWifi").value();
                    if (!adActive && TextUtils.isEmpty(backgroundUrl)) {
                        show = true;
                    }
                }
            }
        }

        // Both conditions are needed: wifi gives show without a message, and an active ad or a
        // background URL gives a message without show.
        if (show && !TextUtils.isEmpty(message)) {
            ReaderUtility.showToast(this.widget.getContext(), TextConfig.of("toastType").child("bottom_normal").value(), message);
        }

    }
}
