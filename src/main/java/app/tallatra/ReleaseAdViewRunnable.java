/*
 * Posted when the ad is destroyed. It releases the views inside the ad container through
 * PlayerHelper, reaching the manager through the listener's host, then stops the ad video.
 */
package app.tallatra;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import novel.ad.NovelAdManager;

import common.PlayerHelper;

public class ReleaseAdViewRunnable implements Runnable {

    public final AdStateListener host;

    public ReleaseAdViewRunnable(AdStateListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        RelativeLayout rootView = host.host.rootView;
        if (rootView != null) {
            PlayerHelper.releaseAdViews((ViewGroup) rootView.findViewById(R.id.ad_view_container));
        }
        // Runs even when no root view exists, so the video is stopped in every case.
        NovelAdManager.stopVideo(true);
    }
}
