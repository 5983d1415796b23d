package sdk.novel.core.click.common.info;

/** A click on an ad: the ad's id, and the text clicked (or the text to report when that is empty). */
public class AdClickInfo {
    public String adId;
    public String text;
    public String fallbackText;
}
