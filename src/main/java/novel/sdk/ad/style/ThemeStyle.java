package novel.sdk.ad.style;

/** The theme an ad view is drawn in. */
public enum ThemeStyle {
    LIGHT("light"),
    DARK("dark");

    public final String value;

    ThemeStyle(String value) {
        this.value = value;
    }
}
