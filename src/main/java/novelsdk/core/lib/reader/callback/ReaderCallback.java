package novelsdk.core.lib.reader.callback;

/**
 * Told the result of something the reader waits on (e.g. a reward video): type and status, 0 = done.
 */
public interface ReaderCallback {
    void onResult(int type, int status);
}
