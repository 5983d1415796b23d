package novel.sdk.ad.stat;

/** The action of an ad statistic. */
public enum AdAction {
    SHOW("show"),
    CLICK("click");

    public final String value;

    AdAction(String value) {
        this.value = value;
    }
}
