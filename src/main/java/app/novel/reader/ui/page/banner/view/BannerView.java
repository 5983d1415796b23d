package app.novel.reader.ui.page.banner.view;

import android.widget.FrameLayout;

import config.AppConfig;

/** The reader's bottom banner bar, which BannerAdRenderer fills and draws on the page bitmaps. */
public class BannerView extends FrameLayout {
    /** Whether the banner belongs to the legal (cooperating) reader. */
    public final boolean legal;

    public BannerView(boolean legal) {
        super(AppConfig.getAppContext());
        this.legal = legal;
    }
}
