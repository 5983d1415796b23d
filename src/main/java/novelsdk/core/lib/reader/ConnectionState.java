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
    /** The book's name, and the title of the chapter being read. */
    public String novelName;
    public String chapterTitle;
    public String jsParam;
    public String websiteUrl;
    public String chapterId;
    public long id;
    /** The chapter's index in the catalog (listened to, or chosen in the book detail's chapter list) and its key (the catalog's cid). */
    public int chapterIndex = -1;
    public String chapterKey;
    /** When the chapter was chosen. */
    public long lastReadTime;

    /** The time now, in milliseconds, to stamp lastReadTime with. */
    public long getTime() {
        return System.currentTimeMillis();
    }

    /** Reads a book from the JSON the host sends (gid, chapterId, position); null when it is not JSON. */
    public static ConnectionState fromString(String json) {
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            ConnectionState state = new ConnectionState();
            state.gid = o.optString("gid", null);
            state.bookId = state.gid;
            state.chapterId = o.optString("chapterId", null);
            state.position = o.optInt("position", -1);
            state.chapterIndex = o.optInt("chapterIndex", -1);
            state.chapterKey = o.optString("chapterKey", null);
            state.chapterTitle = o.optString("chapterTitle", null);
            state.novelName = o.optString("novelName", null);
            return state;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The connection state of the reader's source (4: offline, no requests are made). */
    public int state;
    /** For a hijacked book: its author, the search words, the chapter id and the origin site's ids. */
    public String author;
    public String keyword;
    public String query;
    public String cid;
    public String originId;
    public String originParams;
    /** The book's title, and whether its text was transcoded from another site. */
    public String title;
    public boolean transcoded;
    /** For a local book: its file, its format and the id of its source. */
    public boolean isLocal;
    public String path;
    public String format;
    public String sourceId;
    /** The JSON that fromString reads back. */
    public org.json.JSONObject toJson() {
        org.json.JSONObject o = new org.json.JSONObject();
        try {
            o.put("gid", gid != null ? gid : bookId);
            o.put("chapterId", chapterId);
            o.put("position", position);
            o.put("chapterIndex", chapterIndex);
            o.put("chapterKey", chapterKey);
            o.put("chapterTitle", chapterTitle);
            o.put("novelName", novelName);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return o;
    }
}
