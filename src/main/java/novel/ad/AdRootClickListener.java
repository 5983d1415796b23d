/*
 * Installed by NovelAdManager.showAd on the inner ad root layout; routes taps to the shared
 * listener's onHotAreaClick when one exists.
 */
package novel.ad;

import android.view.View;

public class AdRootClickListener implements View.OnClickListener {

    public AdRootClickListener(NovelAdManager adManager) {
    }

    @Override
    public void onClick(View view) {
        if (NovelAdManager.adListener != null) {
            NovelAdManager.adListener.onHotAreaClick();
        }
    }
}
