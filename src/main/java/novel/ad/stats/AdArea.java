package novel.ad.stats;

/** The area of a reader ad that was clicked. */
public enum AdArea {
    BUTTON("button"),
    HOT_AREA("hot_area"),
    IMAGE("image"),
    TITLE("title"),
    USERNAME("username");

    public final String value;

    AdArea(String value) {
        this.value = value;
    }
}
