package sdk.base.lib.callback.bridge;

/** Gets a yes/no result. */
public interface BooleanCallback {
    void onResult(boolean result);
}
