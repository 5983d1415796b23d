package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.widget.FrameLayout;

import app.reader.menu3.TextSizeSeekListener;

/** The font size row of the setting menu: a sticky progress bar whose moves click "bigger" (19) or "smaller" (18). */
public class TextSizeMenuView extends FrameLayout {
    public final StickyProgressBar progressBar;
    public BMenuView.MenuItemClickListener itemClickListener;

    public TextSizeMenuView(Context context) {
        super(context);
        progressBar = new StickyProgressBar(context);
        progressBar.setOnProgressListener(new TextSizeSeekListener(this));
        // The sizes shown are FontSizeConfig's steps plus one.
        progressBar.setMin(1);
        progressBar.setMax(9);
        addView(progressBar);
    }

    public void setItemClickListener(BMenuView.MenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static BMenuView.MenuItemClickListener getItemClickListener(TextSizeMenuView view) {
        return view.itemClickListener;
    }
}
