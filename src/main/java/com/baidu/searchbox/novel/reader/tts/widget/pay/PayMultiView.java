/*
 * Builds a vertical pay panel for buying several chapters at once and exposes its parts to outside
 * code through static accessors. The constructor stacks the detail line, the need-pay line, a row
 * of five equal-width option cells and a buy button. It then creates a BuyController over the
 * detail line and the option texts and posts five tasks to the view's message queue. A tap on an
 * option records its index in buyMode and, once a presenter is set, asks the presenter for that
 * option's order and bean info. Results come back through bindBuyDetail and refreshViews, which
 * write the need-pay and detail lines.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.novel.reader.buypay.BuyController;
import app.novel.reader.buypay.BuyType;
import novel.buy.model.ChapterBuyDetail;
import novel.buy.model.ChapterPayInfo;
import novel.pay.PayMultiPresenter;
import novel.pay.PayMultiWidthTaskA;
import novel.pay.PayMultiWidthTaskB;
import novel.pay.PayMultiWidthTaskC;
import novel.pay.PayMultiWidthTaskD;
import novel.pay.PayMultiWidthTaskE;

/**
 * The listening pay view for several chapters: five amounts to choose (this chapter, 10, 50, 100,
 * the rest of the book), the need-pay text, the detail line and a buy button.
 */
public class PayMultiView extends LinearLayout {
    /**
     * Chapter count for each option, indexed like LABELS: 1, 10, 50 and 100, then -1 for the last
     * cell, which loadOrder receives as it is.
     */
    public static final int[] AMOUNTS = {1, 10, 50, 100, -1};
    private static final String[] LABELS = {"本章", "后10章", "后50章", "后100章", "全本"};

    /**
     * Both arrays hold the five cells in row order, so index i matches AMOUNTS[i] and LABELS[i];
     * the numbered getters below read slots 0 to 4.
     */
    public final TextView[] optionTexts = new TextView[5];
    public final View[] optionViews = new View[5];
    public final TextView needPayView;
    public final TextView detailView;
    public final Button buyButton;
    public final BuyController buyController;
    public PayMultiPresenter presenter;
    public ChapterBuyDetail buyDetail;
    public ChapterPayInfo payInfo;
    /**
     * Index of the last tapped option, from 0 to 4. It stays 0, the same value as the first
     * option, until a cell is tapped.
     */
    public int buyMode;

    public PayMultiView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        detailView = new TextView(context);
        addView(detailView);
        needPayView = new TextView(context);
        addView(needPayView);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 5; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView text = new TextView(context);
            text.setText(LABELS[i]);
            text.setGravity(Gravity.CENTER);
            cell.addView(text);
            // The anonymous listener can't capture the changing loop variable, so a final copy
            // carries each cell's index.
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(index);
                }
            });
            // Width 0 with weight 1 gives each of the five cells an equal share of the row.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            optionViews[i] = cell;
            optionTexts[i] = text;
        }
        addView(row);
        buyButton = new Button(context);
        buyButton.setText("购买");
        addView(buyButton);
        // The controller receives the detail line and all five option texts, and it exists before
        // any static bind method can be called on this view.
        buyController = new BuyController(detailView, optionTexts);
        // post defers each task until the queue runs it, so the tasks run after construction has
        // finished rather than during it.
        post(new PayMultiWidthTaskA(this));
        post(new PayMultiWidthTaskB(this));
        post(new PayMultiWidthTaskC(this));
        post(new PayMultiWidthTaskD(this));
        post(new PayMultiWidthTaskE(this));
    }

    /** Chooses an amount: its order and the user's beans are asked for. */
    public void choose(int index) {
        // buyMode is set even when no presenter is attached yet, so getBuyMode still reports the
        // tapped option.
        buyMode = index;
        if (presenter != null) {
            // For example, a tap on the third cell records buyMode 2 and asks for an order of 50
            // chapters, while loadBeanInfo gets the index 2 itself, not 50.
            presenter.loadOrder(AMOUNTS[index]);
            presenter.loadBeanInfo(index);
        }
    }

    /**
     * Each static accessor takes the view explicitly and reads or writes one of its parts.
     */
    public static BuyController getBuyController(PayMultiView v) { return v.buyController; }
    public static void setBuyDetail(PayMultiView v, ChapterBuyDetail detail) { v.buyDetail = detail; }
    public static void setPayInfo(PayMultiView v, ChapterPayInfo info) { v.payInfo = info; }
    public static int getBuyMode(PayMultiView v) { return v.buyMode; }
    public static void setNeedPayText(PayMultiView v, String text) { v.needPayView.setText(text); }
    public static TextView getFirstOptionText(PayMultiView v) { return v.optionTexts[0]; }
    public static View getFirstOptionView(PayMultiView v) { return v.optionViews[0]; }
    public static TextView getSecondOptionText(PayMultiView v) { return v.optionTexts[1]; }
    public static View getSecondOptionView(PayMultiView v) { return v.optionViews[1]; }
    public static TextView getThirdOptionText(PayMultiView v) { return v.optionTexts[2]; }
    public static View getThirdOptionView(PayMultiView v) { return v.optionViews[2]; }
    public static TextView getFourthOptionText(PayMultiView v) { return v.optionTexts[3]; }
    public static View getFourthOptionView(PayMultiView v) { return v.optionViews[3]; }
    public static TextView getFifthOptionText(PayMultiView v) { return v.optionTexts[4]; }
    public static View getFifthOptionView(PayMultiView v) { return v.optionViews[4]; }

    /** Shows a buy list: its need-pay text and the first chapter's price and the balance. */
    public static void bindBuyDetail(PayMultiView v, ChapterBuyDetail detail) {
        v.needPayView.setText(detail.needPayText);
        v.buyController.showBuyDetail(detail, BuyType.MUTIBUY);
    }

    /** Shows the order's price and the balance of payInfo. */
    public static void refreshViews(PayMultiView v) {
        // Until a payInfo is set, the detail line keeps its earlier text. With an amount of 30 and
        // a balance of 100 it reads "30书豆  余额 100".
        if (v.payInfo != null) {
            v.detailView.setText(v.payInfo.payAmount + "书豆  余额 " + v.payInfo.beanBalance);
        }
    }
}
