/*
 * Tap handler for the reader's banner ads, with two modes chosen by which constructor built it. In
 * view mode it reads the scheme from the bound banner view. In card mode, where bannerView is
 * null, it reads the card's cmd field. Either way an empty target does nothing, and otherwise a
 * click event is reported before the target is opened.
 */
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
        card = null;
    }

    /** The banner card of a page ad (ReaderAdHost.showBannerAd): a tap opens the card's scheme. */
    public final model.AdCard card;

    /**
     * The host argument is not kept; only the card decides what a tap does.
     */
    public BannerClickListener(ReaderAdHost host, model.AdCard card) {
        bannerView = null;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        if (bannerView == null) {
            // A null card gives an empty command, so the tap is ignored.
            String cmd = card != null ? card.json.optString("cmd") : "";
            if (!TextUtils.isEmpty(cmd)) {
                NovelAdUtils.reportAdEvent("click", "yunyingencodechapter");
                NovelUtility.openUrl(view.getContext(), cmd);
            }
            return;
        }
        ReaderOperateBannerView readerbanner = bannerView;
        // An empty scheme means the banner has nowhere to go, so no click is reported.
        String scheme = ReaderOperateBannerView.getScheme(readerbanner);
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        // The click is labelled yunyingencodeend for an end-of-chapter banner and
        // yunyingencodetitle otherwise.
        NovelAdUtils.reportAdEvent("click",
                ReaderOperateBannerView.isEndBanner(readerbanner) ? "yunyingencodeend" : "yunyingencodetitle");

        NovelUtility.openUrl(bannerView.getContext(), ReaderOperateBannerView.getScheme(readerbanner));
    }
}
