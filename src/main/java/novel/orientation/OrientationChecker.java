/*
 * Gate checker run before a reader ad action. It refuses fast repeat taps (isFastClick with 500
 * ms), any action while the banner renderer reports blocked, and screenMode 1, where it shows a
 * toast asking to switch to portrait.
 */
package novel.orientation;

import config.AppConfig;

import common.PlayerHelper;

import ef.AdUrlHandler;

import novel.sdk.core.ad.reader.page.gate.ActionGate;
import sdk.novel.core.reader.BannerAdRenderer;

public class OrientationChecker implements ActionGate.Checker {

    @Override
    public final boolean check() {
        // 防止快速重复点击
        if (PlayerHelper.isFastClick(500L)){
            return false;
        }

        if (BannerAdRenderer.getInstance(AppConfig.getAppContext()).isBlocked()){
            return false;
        }

        // The checks run in order, so a fast repeat tap is refused without any toast, even in
        // screenMode 1.
        if (BannerAdRenderer.getInstance(AppConfig.getAppContext()).screenMode == 1){
            AdUrlHandler.showToast("横屏暂不支持，请切换竖屏");
            return false;
        }
        return true;
    }
}
