package app.novel.bookshelf;

/**
 * Holds an expire time and a string tag, with no logic.
 */
public final class FreeTimeHolder {
    public long expireTime;
    public String tag;
}
