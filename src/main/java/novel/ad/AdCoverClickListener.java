/*
 * Forwards a tap on the ad cover to NovelAdManager's shared listener as onAdClick, and ignores it
 * while no listener is set.
 */
package novel.ad;

import android.view.View;

public class AdCoverClickListener implements View.OnClickListener {

    public AdCoverClickListener(NovelAdManager adManager) {
    }

    /** 点击广告封面 */
    @Override
    public void onClick(View view) {
        if (NovelAdManager.adListener != null) {
            NovelAdManager.adListener.onAdClick();
        }
    }
}
