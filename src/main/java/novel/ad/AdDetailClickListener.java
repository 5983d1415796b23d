/*
 * Sends detail-button taps to NovelAdManager.adListener.onButtonClick, and does nothing until
 * showAd has set a listener.
 */
package novel.ad;

import android.view.View;

/** 详情按钮点击事件 */
public class AdDetailClickListener implements android.view.View.OnClickListener {

    public AdDetailClickListener(NovelAdManager adManager) {
    }

    @Override
    public void onClick(View v) {
        if (NovelAdManager.adListener != null) {
            NovelAdManager.adListener.onButtonClick();
        }
    }
}
