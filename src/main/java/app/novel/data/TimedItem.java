package app.novel.data;

/**
 * A shelf entry with the times the shelf sorts by, in milliseconds.
 */
public abstract class TimedItem {
    public long createTime;
    public long updateTime;
}
