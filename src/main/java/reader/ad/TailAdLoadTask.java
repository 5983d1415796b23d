/*
 * Checks whether a chapter tail ad has room and can be built, then posts TailAdViewTask on the UI
 * thread; controller state is 1 during the check, then 2 if posted or 0 if not.
 */
package reader.ad;

import android.app.Activity;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;
import adconfig.AdThresholds;

/**
 * 检查章节尾部广告条件，并在主线程构建广告视图的任务。
 */
public class TailAdLoadTask implements Runnable {
    public final TallaTraAd controller;

    public TailAdLoadTask(TallaTraAd instance) {
        this.controller = instance;
    }

    @Override
    public void run() {
        this.controller.state = 1;
        AdManager adManager = null;
        Activity activity = null;
        // The && chain short-circuits, so the bridge and reader are fetched only once the height
        // reaches AdThresholds.baseCount.
        boolean hasView = this.controller.getAdViewHeight() >= AdThresholds.baseCount
                && (adManager = ReaderUtility.getNovelBridge()) != null
                && (activity = ReaderUtility.getFBReader()) != null;
        if (hasView) {
            activity.runOnUiThread(new TailAdViewTask(this.controller, adManager));
        }
        this.controller.state = hasView ? 2 : 0;
    }
}
