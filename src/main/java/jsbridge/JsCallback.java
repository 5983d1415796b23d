package jsbridge;

/** A callback that the reader registered under a name with its plugin host. */
public interface JsCallback {
    void invoke(Object[] args);
}
