package novel.reader.sdk.core.controller;

/** Told when a waiting view is cancelled, by the user or by its timeout. */
public interface CancelCallback {
    void onCancel();
}
