/*
 * Handles a click on the ad detail dialog. It closes the dialog, logs a show event when detail
 * info is present, and then asks the shared NovelAdRepository for an ad. The rewardMode flag
 * chooses between the chapter-end reward load and the default load. Each path gets a success
 * forwarder and a failure forwarder that wrap the same result callback.
 */
package novel.ads;

import android.app.Dialog;
import android.view.View;

import app.novel.shelf.StatsLogger;
import common.PlayerHelper;
import novel.ad.convert.ResultCallback;
import novel.ad.repository.NovelAdRepository;
import novel.ad.response.NovelAdResponse;
import novel.buy.model.AdDetailInfo;
import novel.callback.AdCallbackHolder;

public final class AdDetailDialogListener
{

    public void onDialogClick(Object dialogObj, Object viewObj) {


        Dialog dialog = Dialog.class.cast(dialogObj);
        View v = View.class.cast(viewObj);
        // The dialog is dismissed before any ad request starts, whatever the outcome of that
        // request.
        dialog.dismiss();
        if (detailInfo != null) {
            StatsLogger.logEvent(PlayerHelper.getSource(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }
        final ResultCallback<NovelAdResponse>  adCallback  = new AdCallbackHolder().callback;
        // When the holder yields no callback, no ad load is started at all.
        if ( adCallback != null) {

            if (rewardMode) {
                NovelAdRepository.INSTANCE.loadChapterEndReward(new ResultForwarder(this,  adCallback),new RewardFailForwarder(this,  adCallback));
            } else {
                NovelAdRepository.INSTANCE.loadDefaultAd(new DefaultResultForwarder(this,  adCallback), new AdForwarder(this,  adCallback ));
            }

        }
    }

    public AdDetailDialogListener(AdDetailInfo detailInfo, boolean rewardMode) {
        this.detailInfo = detailInfo;
        this.rewardMode = rewardMode;
    }
    public final AdDetailInfo detailInfo;
    public final boolean rewardMode;
}
