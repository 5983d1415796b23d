package chapter;

/**
 * A loaded chapter: its text and content, its JSON extras, the server's status and flag, and
 * what the server said about paying for it.
 */
public class ChapterInfo {
    public String cid;
    public String text;
    public String content;
    public String extraJson;
    public int statusCode;
    public int flag;
    public String chapterId;
    /** The chapter's title. */
    public String title;
    public ChapterExtra extra;
    /** "payload|signature" of the chapter's source. */
    public String sourceInfo;
    public String payInfo;
    public String rewardInfo;
    public String encryptInfo;
    public ChapterPrice price;

    public ChapterInfo(String cid, String text, String content, String extraJson, int statusCode, int flag) {
        this.cid = cid;
        this.text = text;
        this.content = content;
        this.extraJson = extraJson;
        this.statusCode = statusCode;
        this.flag = flag;
    }
}
