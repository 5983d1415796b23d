package app.novel.shelf;

import novel.ad.convert.ResultCallback;

import novel.sdk.business.data.model.ad.EncourageVideoData;

public abstract class EncourageVideo4000State {

    // Retries left after a failed reward-video load
    public static int remaining;
    /**
     * All 4000 callbacks route through this one instance. The retry count defaults to 0.
     */
    public static ResultCallback<EncourageVideoData> launcher = new EncourageVideo4000Launcher();
}
