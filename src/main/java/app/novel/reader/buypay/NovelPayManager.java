/*
 * Singleton that sends the reader's purchase requests: preview, whole-book buy, single-chapter
 * buy, order creation, order list, order status and VIP prepay. Each request is a BaseRequest with
 * a listener or the caller's callback attached before it executes. Listeners built here receive
 * the manager itself, so they can reach its shared state. setChapter stores the chapter context
 * that handlePayResult and retryLastAction reuse, and payType chooses which request
 * retryLastAction sends again. Small helpers query reader state through BannerAdRenderer.invoke by
 * method name and switch night mode.
 */
package app.novel.reader.buypay;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import novel.buy.model.ChapterBuyDetail;
import novel.buy.model.ChapterPayInfo;
import novel.buy.model.PayResult;
import app.novel.reader.buy.model.PayStateInfo;
import novel.ad.convert.ResultCallback;
import sdk.novel.core.reader.BannerAdRenderer;

import chapter.ChapterInfo;

import display.ReaderDisplayState;

import model.BuyStatus;

import net.BaseRequest;
import app.novel.util.NovelUtils;

import paylogic.BuyAllListener;
import paylogic.ChapterBuyListener;
import app.novel.pay.ChargeDoneListener;
import app.novel.pay.ChargeResultListener;
import paylogic.OrderStatusListener;
import paylogic.PreviewListener;

import app.novel.request.BuyRequest;
import app.novel.request.BuyResultRequest;
import request.ChapterBuyRequest;
import request.PreviewRequest;
import request.ReaderListRequest;
import request.ReaderOrderRequest;

import settings.SettingsStore;

import theme.NightModeManager;

import app.novel.ads.NovelUtility;

/**
 * 小说支付管理器
 */
public final class NovelPayManager {
    /**
     * Created lazily by getInstance and never reset.
     */
    public static NovelPayManager instance;

    public ChapterInfo chapterInfo;
    public String bookId;
    public long chapterId;
    public int chapterIndex;
    /**
     * 0表示章节全本购买，1表示单章购买，2表示预览
     */
    public int payType;
    public ContentValues params = new ContentValues();
    /**
     * Receives every pay result whose code is not 1 in handlePayResult; it is skipped while null.
     */
    public PayCallback callback;

    /**
     * 请求预览接口
     *
     * @param context  无用
     * @param chapterId
     */
    public void requestPreview(Context context, long chapterId) {
        // The context parameter is not used; only chapterId goes into the request.
        BaseRequest request = new PreviewRequest(chapterId);
        request.callback = new PreviewListener(this);
        request.execute();
    }

    /**
     * 请求VIP支付
     */
    public void requestVipPay(String gid, String cid, Float amount, String chapterId, PayCallback callback) {
        // Both listeners hold the manager and the same caller callback, so one PayCallback sees
        // both the charge result and the completion.
        NovelUtils.prePay(gid, cid, amount, chapterId, new ChargeResultListener(this, callback), new ChargeDoneListener(this, callback));
    }

    /**
     * 请求订单接口
     */
    public void requestReaderOrder(Context context, long bid, String cid, int amount, int chapterid, ResultCallback<ChapterPayInfo> callback) {
        BaseRequest request = new ReaderOrderRequest(bid, cid, "reader", amount, chapterid);
        request.callback = callback;
        // Unlike the other requests here, order creation is sent with executeNoCache.
        request.executeNoCache();
    }

    public void requestReaderList(Context context, long bid, String cid, int from, ResultCallback<ChapterBuyDetail> callback) {
        BaseRequest request = new ReaderListRequest(bid, cid, "reader", from);
        request.callback = callback;
        request.execute();
    }

    public void requestChapterBuy(Context context, long chapterId, String totalCid, ChapterInfo chapterInfo, int totalAmount, int oneAmount) {

        // The cid is resolved in this order: the argument, then chapterInfo's values "cid", then
        // extra.cid. With no chapterInfo it becomes "". If values has no cid and extra is null, it
        // keeps whatever getJsonString returned.
        if (TextUtils.isEmpty(totalCid)) {
            if (chapterInfo != null) {
                totalCid = NovelUtility.getJsonString(chapterInfo.values, "cid");
                if (TextUtils.isEmpty(totalCid)) {
                    totalCid = chapterInfo.extra != null ? chapterInfo.extra.cid : totalCid;
                }
            } else {
                totalCid = "";
            }
        }
        // A oneAmount of -1 means "read the stored value for this chapter". For example, a stored
        // "30" gives 30. A null or non-numeric value throws NumberFormatException, which is
        // caught, so -1 is sent unchanged.
        if (oneAmount == -1) {
            String value = SettingsStore.getInstance().getChapterInfoValue(chapterId);
            try {
                oneAmount = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        BaseRequest request = new ChapterBuyRequest(chapterId, totalCid, "buy", "chapter", totalAmount, oneAmount);
        request.callback = new ChapterBuyListener(this);
        request.execute();
    }

    public void requestBuyAll(Context context, String buyType, long chapterId, ChapterInfo chapterInfo, int amount) {
        // buyType maps to a price type: "all" gives "all", "chapter" gives "one", and any other
        // value, null included, gives "".
        String priceType = "all";
        if (!TextUtils.equals("all", buyType)) {
            if (TextUtils.equals("chapter", buyType)) {
                priceType = "one";
            } else {
                priceType = "";
            }
        }

        // The same -1 sentinel as in requestChapterBuy: a stored value that cannot be parsed
        // leaves amount at -1.
        if (amount == -1) {
            String value = SettingsStore.getInstance().getChapterInfoValue(chapterId);
            try {
                amount = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Unlike requestChapterBuy, there is no caller-supplied cid here; it comes only from
        // chapterInfo, and is "" when chapterInfo is null.
        String totalCid = "";
        if (chapterInfo != null) {
            totalCid = NovelUtility.getJsonString(chapterInfo.values, "cid");
            if (TextUtils.isEmpty(totalCid)) {
                totalCid = chapterInfo.extra != null ? chapterInfo.extra.cid : totalCid;
            }
        }

        BaseRequest request = new BuyRequest(chapterId, totalCid, "reader", buyType, priceType, amount);
        request.callback = new BuyAllListener(this);
        request.execute();
    }

    /**
     * 通过订单id请求状态
     *
     * @param buyStatus
     */
    public final void requestOrderStatus(BuyStatus buyStatus) {
        // A null status is ignored silently, and no callback is notified.
        if (buyStatus != null) {
            BaseRequest request = new BuyResultRequest(buyStatus.orderId, buyStatus.source);
            request.callback = new OrderStatusListener(this, buyStatus);
            request.execute();
        }
    }

    public void setChapter(ChapterInfo chapterInfo, String bookId, long chapterId) {
        this.chapterInfo = chapterInfo;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void handlePayResult(PayResult payResult) {
        if (payResult == null) {
            return;
        }
        // Code 1 does not reach the callback. Instead it requests a fresh preview for the stored
        // chapterId, so setChapter must already have run. Every other code goes to callback if one
        // is set.
        switch (payResult.code) {
            case 1:
                requestPreview(null, chapterId);
                break;
            default:
                if (callback != null) {
                    callback.onResult(payResult);
                }
                break;
        }
    }

    public void applyPayState(PayStateInfo payState) {
        if (payState != null) {
            // Both apply methods are static, so they act on shared state rather than on payState
            // itself.
            PayStateInfo.applyStatusDetail(payState.getStatusDetail());
            PayStateInfo.applyErrorMessage(payState.getErrorMessage());
        }
    }

    public boolean isPayPreviewShowing(Context context) {
        // If the renderer returns null, the preview counts as not showing. A non-Boolean result
        // would fail at the cast.
        Object result = BannerAdRenderer.getInstance(context).invoke("isPayPreviewShowing", new Object[0]);
        if (result != null) {
            return (boolean) result;
        }
        return false;
    }

    public void setPreviewMode(boolean nightMode) {
        NightModeManager.getInstance().setNightMode(nightMode);
        ReaderDisplayState.nightMode = nightMode;
    }

    public boolean isChapterAvailable(Context context) {
        try {
            ChapterInfo chapterInfo = (ChapterInfo) BannerAdRenderer.getInstance(context).invoke("getCurrentChapter", new Object[0]);
            // The chapter is unavailable only when status_code parses to 103. A missing or
            // non-numeric status_code, a failed cast or any other exception is caught, and the
            // chapter counts as available.
            if (chapterInfo != null && Integer.valueOf(NovelUtility.getJsonString(chapterInfo.values, "status_code")) == 103) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // ----------- singleton method --------------- start

    public static synchronized NovelPayManager getInstance() {
        // The method is already synchronized, so the inner double-checked block adds no further
        // exclusion. Every caller gets the same instance.
        if (instance == null) {
            synchronized (NovelPayManager.class) {
                if (instance == null) {
                    instance = new NovelPayManager();
                }
            }
        }
        return instance;
    }

    // ----------- singleton method --------------- end

    public void retryLastAction(Context context) {
        // Replays by payType. 0 buys the whole book with amount -1, so the stored amount is used.
        // 1 buys one chapter with an empty cid, so the cid is resolved from chapterInfo, and
        // chapterIndex is passed as totalAmount. 2 requests the preview again. Any other value
        // does nothing.
        if (payType == 0) {
            requestBuyAll(context, "all", chapterId, chapterInfo, -1);
        } else if (payType == 1) {
            requestChapterBuy(context, chapterId, "", chapterInfo, chapterIndex, -1);
        } else if (payType == 2) {
            requestPreview(context, chapterId);
        }
    }
}
