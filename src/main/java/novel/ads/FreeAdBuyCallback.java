/*
 * Purchase callback for removing ads from the ad page: on success it shows a confirmation toast
 * and reports a buy-over click event.
 */
package novel.ads;

import config.AppConfig;
import app.novel.ads.NovelAdUtils;
import com.example.novelaarmerge.R;
import novel.ad.repository.BuyResultCallback;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

public final class FreeAdBuyCallback implements BuyResultCallback {


    @Override
    public void onSuccess() {
        ToastBuilder.makeText(AppConfig.getAppContext(),  R.string.novel_buy_success_msg_for_free_ad).show(false);
        // 广告页购买成功
        NovelAdUtils.reportNoAdEvent("click", "adpage", "buyover");
    }

    @Override
    public void onError(int i) {
    }
}
