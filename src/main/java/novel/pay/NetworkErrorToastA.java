/*
 * Runnable that shows a fixed toast message using the context of the view owned by a
 * PayMultiCallback's presenter.
 */
package novel.pay;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public class NetworkErrorToastA implements Runnable {
    public final PayMultiCallback outer;

    public NetworkErrorToastA(PayMultiCallback callback) {
        outer = callback;
    }

    @Override
    public void run() {
        ToastBuilder.make(outer.presenter.view.getContext(),
                "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
    }
}
