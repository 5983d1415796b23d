package novel.sdk.ui.stat;

/** The action of an ad event. */
public enum EventAction {
    SHOW("show"),
    CLICK("click");

    public final String value;

    EventAction(String value) {
        this.value = value;
    }
}
