package app.core.lib.business.api;

/** Result of a purchase: success, or an error code (-1: the pay page is needed first). */
public interface PayResultListener {
    void onError(int code);

    void onSuccess();
}
