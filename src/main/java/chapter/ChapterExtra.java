package chapter;

/**
 * Where a chapter's text lies in the book's offline file: the byte range start..end (as text),
 * the data file, the online url and the encrypt flag.
 */
public class ChapterExtra {
    public String cid;
    public String start;
    public String end;
    public String datapath;
    public String url;
    public String encrypt;
    public String sign;
    /** The chapter's state and detail text as the catalog gives them. */
    public String state;
    public String detail;

    public ChapterExtra(String cid, String start, String end, String datapath, String url, String encrypt, String sign) {
        this.cid = cid;
        this.start = start;
        this.end = end;
        this.datapath = datapath;
        this.url = url;
        this.encrypt = encrypt;
        this.sign = sign;
    }
}
