package app.novel.ad;

import android.view.View;

public class HideBannerTask implements Runnable {
    public final AdDataCallback bannerHolder;

    public HideBannerTask(AdDataCallback holder) {
        bannerHolder = holder;
    }

    @Override
    public void run() {
        // bannerHolder.host must be non-null. The root view is hidden only when
        // it exists and isIllegalHost holds.
        ReaderAdHost bannerMan = bannerHolder.host;
        if (bannerMan.rootView == null) {
            return;
        }
        if (ReaderAdHost.isIllegalHost(bannerHolder.host)) {
            bannerHolder.host.rootView.setVisibility(View.GONE);
        }
    }
}
