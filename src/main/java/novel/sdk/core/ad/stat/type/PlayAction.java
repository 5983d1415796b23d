package novel.sdk.core.ad.stat.type;

/** The part of a video ad that was acted on. */
public enum PlayAction {
    APP_PERMISSION("app_permission"),
    APP_PRIVACY("app_privacy"),
    BUTTON("button"),
    HOT_AREA("hot_area"),
    IMAGE("image"),
    SUB_TITLE("sub_title"),
    TAIL_HOTAREA("tail_hotarea"),
    TAIL_ICON("tail_icon"),
    TAIL_USERNAME("tail_username"),
    TITLE("title"),
    USERNAME("username"),
    VIDEO("video");

    public final String value;

    PlayAction(String value) {
        this.value = value;
    }
}
