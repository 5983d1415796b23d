package app.novel.ads;

import app.novel.bookshelf.VipInfo;
import model.BannerConfig;

/**
 * The reader's free-ad banner and VIP state from the last "bookfree" answer.
 */
public class ReaderConfigState {
    public BannerConfig banner;
    public VipInfo vip;

    public void setBanner(BannerConfig banner) {
        this.banner = banner;
    }
}
