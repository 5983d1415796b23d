/*
 * Pairs each kind of ad event with the lowercase string kept in value, such as "video_completed".
 */
package novel.sdk.core.ad.stat.type;

/** What happened to an ad. */
public enum AdEventType {
    SHOW("show"),
    CLICK("click"),
    DISCARD("discard"),
    FAIL("fail"),
    VIDEO_COMPLETED("video_completed"),
    VIDEO_PAUSE("video_pause");

    public final String value;

    AdEventType(String value) {
        this.value = value;
    }
}
