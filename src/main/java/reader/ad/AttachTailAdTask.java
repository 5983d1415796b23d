package reader.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu2.ReaderUtility;

/**
 * Puts the live tail ad view into the reader's ad root, where its bitmap was drawn (below the
 * current chapter's text), so that it takes touches.
 */
public class AttachTailAdTask implements Runnable {
    public final TallaTraAd owner;
    public final FBReader reader;

    public AttachTailAdTask(TallaTraAd owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adRoot = reader.y0();
        View adView = owner.adView;
        if (adRoot == null || adView == null) {
            return;
        }
        if (adView.getParent() != adRoot) {
            // AdapterView parents reject removeView, so such a view is left where it is.
            if (adView.getParent() instanceof AdapterView) {
                return;
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adRoot.removeAllViews();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, owner.getBitmapHeight());
            lp.topMargin = owner.applyTopPadding(owner.getOffset(ReaderUtility.getCurrentChapter()));
            adRoot.addView(adView, lp);
        }
        adRoot.setVisibility(View.VISIBLE);
    }
}
