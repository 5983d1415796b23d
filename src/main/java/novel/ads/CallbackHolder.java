/*
 * Carries a PayCallback so a deferred purchase can be repeated later.
 */
package novel.ads;

public class CallbackHolder {
    public final PayCallback callback;

    public CallbackHolder(PayCallback payCallback) {
        this.callback = payCallback;
    }
}
