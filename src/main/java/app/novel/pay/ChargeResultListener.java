/*
 * A repository callback that reports status 1 to the wrapped PayCallback each time a result
 * arrives, whatever the result text is.
 */
package app.novel.pay;

import novel.sdk.core.net.callback.RepositoryCallback;
import app.novel.reader.buypay.NovelPayManager;
import app.novel.reader.buypay.PayCallback;

public class ChargeResultListener implements RepositoryCallback {
    public final PayCallback target;

    public ChargeResultListener(NovelPayManager host, PayCallback callback) {
        super();
        this.target = callback;
    }

    public void onResult(Object data) {
        String message = (String) data;
        target.onStatus(1);
    }
}
