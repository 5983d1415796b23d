package novel.sdk.share;

/** A book to share: its title, text, link and icon. */
public class ShareInfo {
    public String title;
    public String content;
    public String linkUrl;
    public String iconUrl;
}
