/*
 * Runnable that makes the layout returned by the reader's A0 invisible, keeping its space, and
 * does nothing when that layout is null.
 */
package reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class AdHideTask implements Runnable {
    public final FBReader reader;

    public AdHideTask(ReaderBannerAd banner, FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adView = reader.A0();
        if (adView == null) return;
        adView.setVisibility(View.INVISIBLE);
    }
}
