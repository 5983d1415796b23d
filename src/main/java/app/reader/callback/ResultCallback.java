package app.reader.callback;

/** The end of a reader load step: a result code (0 done, 4 storage error, …) and what the step hands back. */
public interface ResultCallback {
    void onResult(int result, Object... items);
}
