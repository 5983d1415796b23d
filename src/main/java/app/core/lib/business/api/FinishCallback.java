package app.core.lib.business.api;

/** Told when a business task has finished, and whether it succeeded. */
public interface FinishCallback {
    void onFinished(boolean success);
}
