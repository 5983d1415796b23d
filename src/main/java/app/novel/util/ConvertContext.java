package app.novel.util;

/**
 * The request an answer is converted for.
 */
public final class ConvertContext {
    public final String action;

    public ConvertContext(String action) {
        this.action = action;
    }
}
