package app.novel.util;

/**
 * The status of an answer: the server's errno, 0 for success.
 */
public final class AdResult {
    public final int code;

    public AdResult(int code) {
        this.code = code;
    }
}
