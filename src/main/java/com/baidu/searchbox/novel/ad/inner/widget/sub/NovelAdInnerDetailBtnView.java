package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The "查看详情" button of an in-text ad; restyled (n) a while after the ad shows. */
public class NovelAdInnerDetailBtnView extends TextView {
    /** Told when the button is restyled. */
    public interface a_2 {
        default void a() {
        }
    }

    public a_2 callback;
    public boolean highlighted;

    public NovelAdInnerDetailBtnView(Context context) {
        super(context);
    }

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(com.example.novelaarmerge.R.string.novel_ad_inner_detail);
    }

    public void setCallback(a_2 callback) {
        this.callback = callback;
    }

    /** Switches the button to its highlighted style. */
    public void n() {
        highlighted = true;
        setSelected(true);
        if (callback != null) {
            callback.a();
        }
    }

    /** Back to the plain style (the ad is shown again). */
    public void k() {
        highlighted = false;
        setSelected(false);
    }
}
