package novel.buy.model;

/** What a reward ad grants: its type ("time" in seconds, or "chapter"), its value and its text. */
public class AdDetailInfo implements java.io.Serializable {
    public String type;
    public String value;
    public String text;
}
