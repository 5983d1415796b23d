package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The title line of an in-text ad. */
public class NovelAdInnerTitleView extends TextView {
    public NovelAdInnerTitleView(Context context) {
        super(context);
    }

    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the ad's title. */
    public void c(String title) {
        setText(title);
    }
}
