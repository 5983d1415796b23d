package chapter;

/**
 * One row of a book's chapter directory: its id, title and JSON data, with its storage place.
 */
public class ChapterEntry {
    public String cid;
    public String title;
    public String data;
    public int type;
    public ChapterExtra extra;
    public String free;
    public int publicStatus;
    public String remark;
    public String note;
    public String contentPath;
    public String extraData;

    public ChapterEntry(String cid, String title, String data) {
        this(cid, title, data, 0);
    }

    public ChapterEntry(String cid, String title, String data, int type) {
        this.cid = cid;
        this.title = title;
        this.data = data;
        this.type = type;
    }
}
