/*
 * Turns a BuyRequest result into listener calls. A failed request or a null result reports error
 * 0. Status -1 reports error -1, which PayCallback treats as needing the pay page. Any other
 * status counts as bought: ads are cleared from the repository, renderer and shelf queue, the
 * free-book check runs again, a shelf event is posted, and the listener hears success.
 */
package novel.ads;

import java.util.Stack;

import novel.ad.repository.NovelAdRepository;
import app.core.lib.business.api.PayResultListener;
import novel.ad.convert.ResultCallback;
import sdk.novel.core.reader.BannerAdRenderer;

import config.AppConfig;

import event.ShelfEvent;

import model.BuyStatus;

import app.novel.bookshelf2.BookShelfAdRepository;

import app.novel.shelf.StatsLogger;

import app.novel.ui.BaseFlagTask;

public class PurchaseCallback implements ResultCallback {
    public final PayResultListener callback;
    public final NovelPayManager payManager;

    public PurchaseCallback(NovelPayManager novelPayManager, PayResultListener payResultListener) {
        this.payManager = novelPayManager;
        this.callback = payResultListener;
    }

    @Override // novel.ad.convert.ResultCallback
    public void onFailed() {
        PayResultListener payResultListener = this.callback;
        if (payResultListener != null) {
            payResultListener.onError(0);
        }
    }

    @Override // novel.ad.convert.ResultCallback
    public void onResult(Object obj) {
        BuyStatus buyStatus = (BuyStatus) obj;
        if (buyStatus != null) {
            // Only the exact string -1 counts as not bought; a null status counts as success.
            if (!"-1".equals(buyStatus.status)) {
                // Purchase succeeded: drop all cached and pending ads
                NovelAdRepository.INSTANCE.clearAll();
                NovelAdHelper.hideTallaTraAd();
                BannerAdRenderer.getInstance(AppConfig.getApplicationContext()).sendEvent("clear_banner_ad", "");
                // clearPending runs the free-book check again with no error listener;
                // PreviewCallback records its result.
                NovelPayManager.clearPending(this.payManager);
                Stack<BaseFlagTask> stack = BookShelfAdRepository.sInstance.adQueue;
                if (stack != null) {
                    stack.clear();
                }
                // The shelf ad queue is emptied before removeForVip runs on the same repository.
                BookShelfAdRepository.sInstance.removeForVip();
                StatsLogger.postEvent(new ShelfEvent(2));
                PayResultListener payResultListener = this.callback;
                if (payResultListener != null) {
                    payResultListener.onSuccess();
                    return;
                }
                return;
            }
            PayResultListener payResultListener2 = this.callback;
            if (payResultListener2 != null) {
                payResultListener2.onError(-1);
                return;
            }
            return;
        }
        PayResultListener payResultListener3 = this.callback;
        if (payResultListener3 != null) {
            payResultListener3.onError(0);
        }
    }
}
