/*
 * Runnable that shows a fixed toast message through AdUrlHandler.showToast, with no view context.
 */
package novel.pay;

import ef.AdUrlHandler;

public class NetworkErrorToastB implements Runnable {
    public NetworkErrorToastB(PaySingleCallback callback) {
    }

    @Override
    public void run() {
        AdUrlHandler.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }
}
