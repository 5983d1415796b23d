package app.novel.ad;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.novel.ads.NovelAdUtils;
import app.novel.ads.NovelUtility;

public class BannerClickListener implements View.OnClickListener {
    public final ReaderOperateBannerView bannerView;

    public BannerClickListener(ReaderOperateBannerView view) {
        bannerView = view;
    }

    @Override
    public void onClick(View view) {
        // An empty scheme ends the click with no report and no navigation. End banners and title
        // banners report under different labels.
        ReaderOperateBannerView readerbanner = bannerView;
        String scheme = ReaderOperateBannerView.getScheme(readerbanner);
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        NovelAdUtils.reportAdEvent("click",
                ReaderOperateBannerView.isEndBanner(readerbanner) ? "yunyingencodeend" : "yunyingencodetitle");

        NovelUtility.openUrl(bannerView.getContext(), ReaderOperateBannerView.getScheme(readerbanner));
    }
}
