package novel.ad.convert;

/**
 * The answer of one SDK request. Callers implement the pair they need: a request hands its result
 * to onSuccess and a failure to onFailure, which passes on to onFail for callers written with that
 * name.
 */
public interface ResultCallback<T> {
    default void onSuccess(Object result) {
    }

    default void onFailure() {
        onFail();
    }

    default void onFail() {
    }
}
