package u141d.u141d.u37a.novel.data.callback;

/** The result of a data request of the SDK, or its failure. */
public interface DataCallback<T> {
    void onResult(T data);

    void onFailure();
}
