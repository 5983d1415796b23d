/*
 * Lifecycle hooks that forward page events to the two video managers. Each hook acts only if the
 * host has created the matching manager, which makeAdView does. Pause signals a page change,
 * resume signals that the ad finished, and refresh rebinds the host's current video ad data to its
 * root view.
 */
package app.novel.ad;

import android.content.Context;

import app.novel.adplayer.AdVideoManager;
import lifecycle.BaseAdLifecycle;
import model.VideoAdData;
import novel.ad.HvVideoManager;

public class AdHostLifecycle extends BaseAdLifecycle {

    public final ReaderAdHost host;

    public AdHostLifecycle(ReaderAdHost host) {
        this.host = host;
    }

    @Override
    public void onPause(Context context) {
        if (ReaderAdHost.getHvVideoManager(host) != null) {
            HvVideoManager.onPageChanged(true);
        }
        if (ReaderAdHost.getVvVideoManager(host) != null) {
            AdVideoManager.onPageChanged(true);
        }
    }

    @Override
    public void onResume(Context context) {
        if (ReaderAdHost.getHvVideoManager(host) != null) {
            HvVideoManager.onAdFinished(true, false);
        }
        if (ReaderAdHost.getVvVideoManager(host) != null) {
            AdVideoManager.onAdFinished(true, false);
        }
    }

    @Override
    public void onRefresh(Context context) {
        if (ReaderAdHost.getHvVideoManager(host) != null) {
            // getCurrentAdInfo returns null when the item, its info or its card is missing, and
            // then no rebind happens.
            VideoAdData videoData = host.getCurrentAdInfo();
            if (videoData != null) {
                ReaderAdHost.getHvVideoManager(host).rebindAd(videoData, host.rootView);
            }
        }
        if (ReaderAdHost.getVvVideoManager(host) != null) {
            VideoAdData videoData = host.getCurrentAdInfo();
            if (videoData != null) {
                ReaderAdHost.getVvVideoManager(host).rebindAd(videoData, host.rootView);
            }
        }
    }
}
