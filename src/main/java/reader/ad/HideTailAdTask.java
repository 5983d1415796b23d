package reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Hides the reader's ad root while it holds the tail ad view; INVISIBLE keeps it laid out.
 */
public class HideTailAdTask implements Runnable {
    public final TallaTraAd owner;
    public final FBReader reader;

    public HideTailAdTask(TallaTraAd owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adRoot = reader.y0();
        if (adRoot != null && owner.adView != null && owner.adView.getParent() == adRoot) {
            adRoot.setVisibility(View.INVISIBLE);
        }
    }
}
