package sdk.base.lib.ui.listener;

/** Listens for a yes/no result. */
public interface BooleanListener {
    void onResult(boolean result);
}
