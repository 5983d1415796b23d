package novel.ad.stats;

/** The page of a reader ad statistic. */
public enum AdPage {
    NOVELDETAIL("noveldetail");

    public final String value;

    AdPage(String value) {
        this.value = value;
    }
}
