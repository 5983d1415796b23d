package novel.ad.convert;

/**
 * The answer of one SDK request. Callers implement the pair they need: a request hands its result
 * to onSuccess and a failure to onFailure, which pass on to onResult and onFail for callers written
 * with those names.
 */
public interface ResultCallback<T> {
    default void onSuccess(Object result) {
        onResult(result);
    }
    default void onResult(Object result) {
    }

    default void onFailure() {
        onFail();
    }

    default void onFail() {
    }
}
