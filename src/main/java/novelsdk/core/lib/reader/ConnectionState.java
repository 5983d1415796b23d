package novelsdk.core.lib.reader;

import java.io.Serializable;

/**
 * A book as the reader and the shelf sync hand it around: its ids, where it is read from, its
 * reading state and the server's JSON content (e.g. last_update_time).
 */
public class ConnectionState implements Serializable {
    public String gid;
    public String bookId;
    public String url;
    public String content;
    public String extraInfo;
    public String currentChapter;
    public float progress;
    public Float rating;
    public String rpsGroup;
    public String rpsItem;
    /** Set when the reader is opened without its background page. */
    public boolean hideBackground;
    /** The reading position in the book; negative when there is none. */
    public int position;
    /** Whether the chapter is read from another site's page, whose details follow. */
    public boolean hijacked;
    public String chapterTitle;
    public String jsParam;
    public String websiteUrl;
    public String chapterId;
    public long id;
}
