/*
 * Playback state callback installed by TallaTraAdManager.handleAdDataReady. Start and pause are
 * ignored, completion tells NovelAdManager that playback finished, and destruction posts
 * ReleaseAdViewRunnable to free the ad views and stop the video.
 */
package app.tallatra;

import app.novel.shelf.StatsLogger;

import novel.ad.NovelAdManager;

import u141d.u141d.u37a.novel.listener.AdStateCallback;

public class AdStateListener implements AdStateCallback {

    public final TallaTraAdManager host;

    public AdStateListener(TallaTraAdManager host) {
        this.host = host;
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdPause() {

    }

    @Override
    public void onAdComplete() {
        NovelAdManager.finishPlayback(true, false);
    }

    @Override
    public void onAdDestroy() {
        StatsLogger.post(new ReleaseAdViewRunnable(this));
    }
}
