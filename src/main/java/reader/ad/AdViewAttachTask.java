/*
 * Moves the manager's ad view into the reader's ad container at full size, makes the container
 * visible, then refreshes the manager's bitmap and calls setState(0); nothing happens unless both
 * views exist.
 */
package reader.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class AdViewAttachTask implements Runnable{
    public final ReaderBannerAd adManager;
    public final FBReader reader;

    public AdViewAttachTask(ReaderBannerAd adManager, FBReader reader) {
        this.adManager = adManager;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adView = reader.A0();
        if (adView != null && adManager.adView != null) {
            adManager.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            adView.removeAllViews();
            // A view can have only one parent, so addView would throw if the old parent kept it;
            // an AdapterView parent is skipped because its removeView throws.
            if (adManager.adView.getParent() != null && !AdapterView.class.isInstance(adManager.adView.getParent()) ) {
                ((ViewGroup) adManager.adView.getParent()).removeView(adManager.adView);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            adView.addView(adManager.adView, lp);
            adView.setVisibility(View.VISIBLE);
            adManager.refreshBitmap();
            adManager.setState(0);
        }
    }
}
