/*
 * Builds a vertical one-chapter pay panel: a detail line above a buy button. The button's listener
 * is a PaySingleClickForwarder built with this view. Static getters expose the BuyController and
 * the clickListener field. The controller gets the detail line and an empty option array, since
 * this panel offers no amounts to choose.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.novel.reader.buypay.BuyController;
import novel.pay.PaySingleClickForwarder;
import novel.pay.PaySinglePresenter;

/**
 * The listening pay view for one chapter: the detail line and a buy button, whose taps go to the
 * click listener set on the view.
 */
public class PaySingleView extends LinearLayout {
    public final TextView detailView;
    public final Button buyButton;
    public final BuyController buyController;
    public PaySinglePresenter presenter;
    public View.OnClickListener clickListener;

    public PaySingleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        detailView = new TextView(context);
        addView(detailView);
        buyButton = new Button(context);
        buyButton.setText("购买本章");
        buyButton.setOnClickListener(new PaySingleClickForwarder(this));
        addView(buyButton);
        buyController = new BuyController(detailView, new TextView[0]);
    }

    public static BuyController getBuyController(PaySingleView v) { return v.buyController; }

    /**
     * clickListener is null until something assigns the public field, so callers of this getter
     * must handle null.
     */
    public static View.OnClickListener getClickListener(PaySingleView v) { return v.clickListener; }
}
