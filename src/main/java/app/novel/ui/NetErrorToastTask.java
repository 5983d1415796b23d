/*
 * Shows the common network-error toast using the application context, so it does not depend on any
 * activity.
 */
package app.novel.ui;

import com.example.novelaarmerge.R;

import config.AppConfig;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class NetErrorToastTask implements Runnable {
    @Override
    public void run() {
        ToastBuilder.makeText(
                AppConfig.getAppContext(), R.string.novel_common_net_error)
                .show(true);
    }

    public NetErrorToastTask(ErrorHolder holder) {
    }
}
