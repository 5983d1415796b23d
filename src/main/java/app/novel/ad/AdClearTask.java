/*
 * UI-thread task run after the ad hides. It empties the host's ad view container when the root
 * view exists, then signals a page change to both video managers. The rootView check matters
 * because the root is null until makeAdView inflates it.
 */
package app.novel.ad;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import common.PlayerHelper;
import app.novel.adplayer.AdVideoManager;
import novel.ad.HvVideoManager;

import com.example.novelaarmerge.R;

public class AdClearTask implements Runnable {

    public final AdCallback callback;

    public AdClearTask(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RelativeLayout rootView = callback.host.rootView;
        if (rootView != null) {
            PlayerHelper.clearAdViews((ViewGroup) rootView.findViewById(R.id.ad_view_container));
        }
        HvVideoManager.onPageChanged(true);
        AdVideoManager.onPageChanged(true);
    }
}
