package core.common.sdk.callback.api;

/**
 * The SDK's one-method answer callback: a request or a step hands its result (a parsed response,
 * a message, an error code) to onResult.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
