package novel.sdk.core.ad.stat.type;

/** The page an ad statistic comes from. */
public enum PageType {
    ENTRANCE("entrance"),
    FEEDPAGE_TAIL("feedpage_tail"),
    NAVIDEO("navideo"),
    NOVELDETAIL("noveldetail");

    public final String value;
    /** The landing page of the page's ads, when they have none of their own. */
    public final String url = "";

    PageType(String value) {
        this.value = value;
    }
}
