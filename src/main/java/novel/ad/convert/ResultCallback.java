package novel.ad.convert;

/**
 * The answer of one SDK request. Callers implement the pair they need: a request hands its result
 * to onSuccess and a failure to onFailure, which pass on to onResult/onLoadSucceeded and onFail/onFailed/
 * onLoadFailed/onError for callers written with those names.
 */
public interface ResultCallback<T> {
    default void onSuccess(Object result) {
        onResult(result);
    }
    default void onResult(Object result) {
        onLoadSucceeded(result);
    }

    default void onLoadSucceeded(Object result) {
    }

    default void onFailure() {
        onFail();
    }

    default void onFail() {
        onFailed();
    }

    default void onFailed() {
        onLoadFailed();
    }

    default void onLoadFailed() {
        onError();
    }

    default void onError() {
    }

    /** A download request's data, ready (DirectoryRequest). */
    default void onDataReady(Object data) {
    }

    /** A download request that gave no data (DirectoryRequest). */
    default void onCancelled() {
    }
}
