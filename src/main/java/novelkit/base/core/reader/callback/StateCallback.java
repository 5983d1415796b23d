package novelkit.base.core.reader.callback;

/** Told when the reader's page ad starts, stops, resumes or is hidden. */
public interface StateCallback {
    void onAdStart();

    void onAdStop();

    void onAdResume();

    void onAdHide();
}
