/*
 * Reader ad state callback that ignores start and stop. On resume it tells both static video
 * managers the ad has finished. On hide it posts an AdClearTask to the UI thread, which clears the
 * ad views.
 */
package app.novel.ad;

import app.novel.adplayer.AdVideoManager;
import app.novel.shelf.StatsLogger;
import novel.ad.HvVideoManager;
import novelkit.base.core.reader.callback.StateCallback;

public class AdCallback implements StateCallback {

    public final ReaderAdHost host;

    public AdCallback(ReaderAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdStop() {
    }

    @Override
    public void onAdResume() {
        HvVideoManager.onAdFinished(true, false);
        AdVideoManager.onAdFinished(true, false);
    }

    @Override
    public void onAdHide() {
        StatsLogger.runOnUiThread(new AdClearTask(this));
    }
}
