package sdk.novel.core.book;

/**
 * A book as the reader reports on it: its id, name and content source.
 */
public class NovelBook {
    public long gid;
    public String name;
    public String cpSource;
}
