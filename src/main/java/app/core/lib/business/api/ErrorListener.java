package app.core.lib.business.api;

/** Told when a business request failed. */
public interface ErrorListener {
    void onError(int code);
}
