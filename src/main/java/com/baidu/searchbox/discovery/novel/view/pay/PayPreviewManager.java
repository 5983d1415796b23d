package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.novelaarmerge.R;

import app.novel.ads.NovelUtility;
import app.novel.pay.BuySuccessRunnable;
import app.novel.pay.PayErrorListener;
import app.novel.pay.PayOwner;
import app.novel.pay.PayPreviewListener;
import app.novel.pay.TouchConsumeListener;
import app.novel.pay.TouchOwner;
import app.novel.reader.buypay.NovelPayManager;
import app.novel.reader.buypay.PayCallback;
import app.novel.shelf.StatsLogger;
import app.reader.menu2.PayPreviewController;
import app.reader.menu2.ReaderUtility;
import chapter.ChapterInfo;
import model.OnlineBookInfo;
import novel.buy.model.PayResult;
import novel.sdk.core.reader.book.ui.pay.PayPreviewView;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import repository.ReaderRepository;
import request.BeanInfoRequest;

/**
 * Shows a paid chapter's pay preview in a container of the reader and runs its requests: the buy
 * list of the book from the chapter, the order of several chapters, the user's beans, and buying the
 * chapter, whose answers (unpaid unless the server's order says paid) come back as PayCallback.
 */
public class PayPreviewManager implements PayCallback {
    public final Context context;
    public final PayPreviewView payPreviewView;
    public final PayLoadingView loadingView;
    public final View payButton;
    public final TouchOwner touchOwner = new TouchOwner();
    /** 0: the reader, 1: the reader's scroll mode, 2: listening. */
    public final int source;
    public long bookId;
    public ChapterInfo chapterInfo;
    public boolean onShelf;

    public PayPreviewManager(ViewGroup container, long bookId, int source) {
        this.context = container.getContext();
        this.bookId = bookId;
        this.source = source;
        payPreviewView = new PayPreviewView(context);
        payPreviewView.manager = this;
        payPreviewView.setVisibility(View.GONE);
        payPreviewView.setOnTouchListener(new TouchConsumeListener(touchOwner));
        loadingView = new PayLoadingView(context);
        container.addView(payPreviewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        container.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        payButton = payPreviewView.findViewById(R.id.pay_preview_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyChapter();
            }
        });
    }

    public static Context getContext(PayPreviewManager m) { return m.context; }
    public static PayPreviewView getPayPreviewView(PayPreviewManager m) { return m.payPreviewView; }
    public static PayLoadingView getLoadingView(PayPreviewManager m) { return m.loadingView; }
    public static long getBookId(PayPreviewManager m) { return m.bookId; }
    public static int getSource(PayPreviewManager m) { return m.source; }
    public static ChapterInfo getChapterInfo(PayPreviewManager m) { return m.chapterInfo; }
    public static View getPayButton(PayPreviewManager m) { return m.payButton; }

    private String cid() {
        return chapterInfo == null ? "" : chapterInfo.extra != null && chapterInfo.extra.cid != null ? chapterInfo.extra.cid : chapterInfo.chapterId;
    }

    private long chapterId() {
        return chapterInfo == null ? 0 : NovelUtility.parseLongOrDefault(chapterInfo.chapterId);
    }

    /** Shows the preview of the chapter and asks the server for the book's buy list from it. */
    public void show(ChapterInfo chapter) {
        chapterInfo = chapter;
        chargeOnly = false;
        touchOwner.consume = true;
        payPreviewView.showMainPanel();
        payPreviewView.setVisibility(View.VISIBLE);
        PayPreviewController controller = ReaderUtility.getPayPreviewController();
        if (controller != null) {
            controller.showing = true;
        }
        updateShelfStatus(this);
        loadingView.startLoading();
        NovelPayManager pay = NovelPayManager.getInstance();
        pay.setChapter(chapter, String.valueOf(bookId), chapterId());
        pay.callback = this;
        pay.requestReaderList(context, bookId, cid(), source, new PayPreviewListener(this));
    }

    /** Asks the price of amount chapters from this one (-1 the whole book). */
    public void requestOrder(int amount) {
        loadingView.startLoading();
        NovelPayManager.getInstance().requestReaderOrder(context, bookId, cid(), amount,
                chapterInfo != null ? chapterInfo.index : 0, new PayOwner(this));
    }

    /** Asks the user's beans and recharge products; the one at position is chosen. */
    public void requestBeanInfo(int position) {
        loadingView.startLoading();
        BeanInfoRequest request = new BeanInfoRequest(bookId);
        request.callback = new PayErrorListener(this, position);
        if (!request.execute()) {
            request.callback.onFailure();
        }
    }

    /** Whether the preview was opened for recharging alone (the toolbar's VIP item), not over a paid chapter. */
    public boolean chargeOnly;

    /** The recharge products alone over the page (the toolbar's VIP item): asked as the charge link asks them, shown when they come. */
    public void showCharge() {
        chargeOnly = payPreviewView.getVisibility() != View.VISIBLE;
        touchOwner.consume = true;
        PayPreviewView.onChargeAttentionClick(payPreviewView);
    }

    /** Back: over a paid chapter a side panel slides back to the main panel; else the preview goes. False when it does not show. */
    public boolean onBack() {
        if (payPreviewView.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (!chargeOnly && payPreviewView.mainPanel.getVisibility() != View.VISIBLE) {
            payPreviewView.closePanel();
        } else {
            hidePreview(this);
        }
        return true;
    }

    /** Buys what the option chosen says (this chapter, the next ones, the whole book); the pay button stays off until the answer. */
    public void buyChapter() {
        payButton.setClickable(false);
        loadingView.startLoading();
        NovelPayManager pay = NovelPayManager.getInstance();
        pay.callback = this;
        int amount = PayPreviewView.OPTION_AMOUNTS[payPreviewView.buyMode];
        if (amount == -1) {
            pay.requestBuyAll(context, "all", chapterId(), chapterInfo, -1);
        } else {
            pay.requestChapterBuy(context, chapterId(), cid(), chapterInfo, amount, -1);
        }
    }

    /** After a purchase: refreshes the reader, puts the book on the shelf and hides the preview. */
    public void onBuySuccess() {
        StatsLogger.runOnMain(new BuySuccessRunnable(this));
    }

    private void onUnpaid() {
        StatsLogger.runOnMain(new Runnable() {
            @Override
            public void run() {
                loadingView.stopLoading();
                payButton.setClickable(true);
                ToastBuilder.create(context, context.getResources().getString(R.string.novel_pay_preview_buy_failed)).show();
            }
        });
    }

    @Override
    public void onCancel() {
        StatsLogger.runOnMain(new Runnable() {
            @Override
            public void run() {
                loadingView.stopLoading();
                payButton.setClickable(true);
            }
        });
    }

    @Override
    public void onResult(PayResult payResult) {
        onUnpaid();
    }

    @Override
    public void onStatus(int failType) {
        onUnpaid();
    }

    public static void hidePreview(PayPreviewManager m) {
        m.touchOwner.consume = false;
        m.payPreviewView.setVisibility(View.GONE);
        m.loadingView.stopLoading();
        PayPreviewController controller = ReaderUtility.getPayPreviewController();
        if (controller != null) {
            controller.showing = false;
        }
    }

    /** Reads whether the book is on the shelf now. */
    public static void updateShelfStatus(PayPreviewManager m) {
        OnlineBookInfo book = m.bookId > 0 ? ReaderRepository.getInstance().getBookInfo(m.bookId) : null;
        m.onShelf = book != null && book.status == 1;
    }

    /** The add-to-shelf toast has gone: the shelf state is read again. */
    public static void handleShelfToast(PayPreviewManager m) {
        updateShelfStatus(m);
    }
}
