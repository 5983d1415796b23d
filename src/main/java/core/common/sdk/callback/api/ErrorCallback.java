package core.common.sdk.callback.api;

/** Told that a request could not be made or failed, without details. */
public interface ErrorCallback {
    void onError();
}
