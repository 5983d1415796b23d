package app.novel.reader;

import org.json.JSONArray;

/**
 * The reader's bottom banners ("readerBottom" of the "bookfree" answer); none while the cp banner
 * shows.
 */
public final class ReaderBottomAds {
    private static final ReaderBottomAds INSTANCE = new ReaderBottomAds();

    public JSONArray banners;

    public static ReaderBottomAds get() {
        return INSTANCE;
    }

    public void setBottomBanners(JSONArray banners, boolean cpBannerShown) {
        this.banners = cpBannerShown ? null : banners;
    }
}
