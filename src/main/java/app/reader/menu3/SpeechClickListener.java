/*
 * Click listener for the start-speech button. Based on the speech status reported for the view's
 * context, it either opens the speech page through AdManager or starts speech inside the menu
 * view.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import speech.SpeechSupport;

/**
 * 朗读控制点击监听器。处理"开始朗读"按钮的点击：
 * <ul>
 *   <li>若 {@link SpeechControlMenuView#isBusy(SpeechControlMenuView)}：忽略点击</li>
 *   <li>若 {@link SpeechSupport#getSpeechStatus(android.content.Context)} == 0：
 *       调用 {@link AdManager#openSpeechPage(int)}</li>
 *   <li>否则：启动朗读流程
 *       {@code prepareSpeech → showSpeechControls → startSpeech("online")}</li>
 * </ul>
 */
public class SpeechClickListener implements android.view.View.OnClickListener {

    public final SpeechControlMenuView menuView;

    public SpeechClickListener(SpeechControlMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        // While the view reports busy, the click is dropped before any status check.
        if (SpeechControlMenuView.isBusy(menuView)) {
            return;
        }
        int status = SpeechSupport.getSpeechStatus(menuView.getContext());
        // Only status 0 opens the page, with argument 1; every other status starts speech. With no
        // AdManager, a status-0 click does nothing.
        if (status == 0) {
            BannerAdRenderer extraStateManager = BannerAdRenderer.get(menuView.getContext());
            AdManager adManager = extraStateManager.adManager;
            if (adManager != null) {
                adManager.openSpeechPage(1);
            }
        } else {
            // The three steps run in this order on the same view: prepare, show the controls, then
            // start with the "online" mode string.
            SpeechControlMenuView.prepareSpeech(menuView);
            SpeechControlMenuView.showSpeechControls(menuView);
            SpeechControlMenuView.startSpeech(menuView, "online");
        }
    }
}
