/*
 * Runnable that shows the pirated-content banner image. It finds the ad_pirated_banner child of
 * the banner view and sets the view's pirated image URL on it, then logs a trace. If that child is
 * missing, it does nothing.
 */
package app.novel.ad;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

import app.novel.ui.Logger;

public class PiratedBannerImageTask implements Runnable {
    public final ReaderOperateBannerView bannerView;

    public PiratedBannerImageTask(ReaderOperateBannerView view) {
        bannerView = view;
    }

    @Override
    public void run() {
        NovelContainerImageView imageView1 = (NovelContainerImageView) bannerView.findViewById(R.id.ad_pirated_banner);
        if (imageView1 != null) {
            imageView1.setImageURI(ReaderOperateBannerView.getPiratedImageUrl(bannerView));
            Logger.trace("ReaderOperateBannerView");
        }
    }
}
