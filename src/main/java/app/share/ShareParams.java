package app.share;

/** What is shared: its data (the JSON of title, content, link and icon) and its type ("none" for a plain share). */
public class ShareParams {
    public String shareData;
    public String shareType;
}
