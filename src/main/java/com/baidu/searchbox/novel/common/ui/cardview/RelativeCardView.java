package com.baidu.searchbox.novel.common.ui.cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import novel.business.reader.ui.widget.card.api.CardViewDelegate;

/** A RelativeLayout shown as a card: a rounded background (ui.cardview.CardViewImpl sets it up). */
public class RelativeCardView extends RelativeLayout {
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;

    public RelativeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    /** The card as CardViewImpl works on it: its background drawable and its padding. */
    public class Delegate implements CardViewDelegate {
        public Drawable cardBackground;

        public RelativeCardView getCardView() {
            return RelativeCardView.this;
        }

        public void setPadding(int left, int top, int right, int bottom) {
            RelativeCardView.this.setPadding(left, top, right, bottom);
        }
    }
}
