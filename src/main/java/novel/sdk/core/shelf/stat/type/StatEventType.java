package novel.sdk.core.shelf.stat.type;

/** The kind of a statistic event. */
public enum StatEventType {
    SHOW("show"),
    CLICK("click");

    public final String value;

    StatEventType(String value) {
        this.value = value;
    }
}
