package adslot;

/** How a video ad is laid out in the page: small, or over the text. */
public class AdStyle {
    public boolean small;
    public boolean overlay;
}
