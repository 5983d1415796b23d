package novel.readerad;

import app.novel.shelf.StatsLogger;

import ef.AdUrlHandler;

/**
 * Operating-banner variant of AbstractReaderAd. Image, title, user-name and hot-area clicks open
 * clickUrl through AdUrlHandler and log a banner click. Button clicks and button reports do
 * nothing. The show event is logged from the superclass constructor, before clickUrl is assigned.
 */
public class ReaderBannerAd extends AbstractReaderAd {
    public String clickUrl;

    public ReaderBannerAd(boolean isNight, String clickUrl) {
        super(isNight);
        this.clickUrl = clickUrl;
    }

    @Override
    public void onButtonReport() {
    }

    @Override
    public void onUserNameClick() {
        trackBannerClick();
    }
    @Override
    public void onTitleClick() {
        trackBannerClick();
    }

    @Override
    public void onButtonClick() {
    }
    @Override
    public void onHotAreaClick() {
        trackBannerClick();
    }

    @Override
    public void onShow() {
        StatsLogger.logOperationEvent(skinName, "show", "readpage", "operating", "banner", bookId, sourceId, pageId);
    }
    @Override
    public void onImageClick() {
        trackBannerClick();
    }
    /**
     * Logs with the ids that loadInfo() filled at construction.
     */
    public final void trackBannerClick() {
        AdUrlHandler.handleUrl(clickUrl);
        StatsLogger.logOperationEvent(skinName, "click", "readpage", "operating", "banner", bookId, sourceId, pageId);
    }
}
