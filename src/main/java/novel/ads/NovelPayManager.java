/*
 * Runs purchase and free-book requests for the current book and routes their results back to
 * callers. startPurchase wraps the caller's listener in PayCallback and sends a BuyRequest whose
 * PurchaseCallback reports the outcome. When the outcome is error -1, PayCallback stores a
 * CallbackHolder in pendingHolder and opens the pay activity. flushPending later repeats the
 * purchase for that holder through UiCallbackAdapter and clears it. Results reach callers through
 * runnables posted with StatsLogger.post.
 */
package novel.ads;

import com.baidu.searchbox.story.NovelPayActivity;

import app.novel.ads.NovelUtility;

import app.core.lib.account.type.AccountType;
import app.core.lib.account.type.LoginType;
import app.core.lib.business.api.ErrorListener;
import app.core.lib.business.api.FinishCallback;
import app.core.lib.business.api.PayResultListener;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

import app.novel.bookshelf.BookFreeRequest;

import config.AppConfig;

import app.novel.request.BuyRequest;

import app.novel.util.AdRequestTask;

import app.novel.shelf.StatsLogger;

import track.TrackEvent;
import track.TrackerInit;

public final class NovelPayManager {
    /**
     * pendingHolder belongs to each instance, so only the instance passed to openPayWithHolder
     * finds the holder in its flushPending.
     */
    public static NovelPayManager instance = new NovelPayManager();
    public CallbackHolder pendingHolder;

    public void flushPending() {
        CallbackHolder callbackHolder = this.pendingHolder;
        if (callbackHolder != null) {
            // The retry listener is UiCallbackAdapter, not PayCallback, so a second -1 goes
            // straight to the original listener instead of reopening the pay page.
            purchase(callbackHolder.callback.payManager, new UiCallbackAdapter(callbackHolder));
            this.pendingHolder = null;
        }
    }

    public final void showBuyError(int i) {
        ToastBuilder make = ToastBuilder.make(AppConfig.getApplicationContext(), i);
        make.show(false);
    }

    public final void checkNovelAuth(ErrorListener errorListener) {
        AdRequestTask bookFreeRequest = new BookFreeRequest("" + NovelUtility.getCurrentBookId());
        bookFreeRequest.callback = new PreviewCallback(this);
        // A request that fails to start reports 0 at once. clearPending passes null here and so
        // gets no report.
        if (!bookFreeRequest.execute() && errorListener != null) {
            errorListener.onError(0);
        }
    }

    public void requestFreeAd(FinishCallback finishCallback) {
        new TrackerInit();
        new TrackerInit();
        AppConfig.getApplicationContext();
        String str = LoginType.LOGIN.code;
        String str2 = AccountType.NATIVE.value;
        new TrackEvent(str, str2, "freead");
    }

    public final void requestPurchase(PayResultListener payResultListener) {
        AdRequestTask buyRequest = new BuyRequest(-1L, "", "reader", "", "", -1, 5);
        buyRequest.callback = new PurchaseCallback(this, payResultListener);
        // If the request does not start, the listener gets 0 directly instead of through
        // PurchaseCallback.
        if (!buyRequest.execute() && payResultListener != null) {
            payResultListener.onError(0);
        }
    }

    public void requestFreeAdAndNotify(FinishCallback finishCallback) {
        new TrackerInit();
        new TrackerInit();
        AppConfig.getApplicationContext();
        String str = LoginType.LOGIN.code;
        String str2 = AccountType.NATIVE.value;
        new TrackEvent(str, str2, "freead");
        // ShowAdTask later calls finishCallback with true; the tracking objects are only
        // constructed here.
        StatsLogger.post(new ShowAdTask(this, finishCallback));
    }

    public static void openPayWithHolder(NovelPayManager novelPayManager, CallbackHolder callbackHolder) {
        // The holder is stored before the activity starts, so flushPending can find it.
        novelPayManager.pendingHolder = callbackHolder;
        NovelPayActivity.start(AppConfig.getApplicationContext());
    }

    public static void clearPending(NovelPayManager novelPayManager) {
        novelPayManager.checkNovelAuth(null);
    }

    public static void showBuyFailed(NovelPayManager novelPayManager, int i) {
        novelPayManager.showBuyError(i);
    }

    public static void purchase(NovelPayManager novelPayManager, PayResultListener payResultListener) {
        novelPayManager.requestPurchase(payResultListener);
    }

    public void startPurchase(PayResultListener payResultListener) {
        requestPurchase(new PayCallback(this, payResultListener));
    }
}
