/*
 * Installed by NovelAdManager.showAd on the ad title view; forwards taps to the shared listener's
 * onTitleClick when one is set.
 */
package novel.ad;

import android.view.View;

public class AdTitleClickListener implements View.OnClickListener {

    public AdTitleClickListener(NovelAdManager adManager) {
    }

    @Override
    public void onClick(View v) {
        if (NovelAdManager.adListener != null) {
            NovelAdManager.adListener.onTitleClick();
        }
    }
}
