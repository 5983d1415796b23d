package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The sign line of an in-text ad (brand and "广告" mark); a tap on it reaches the callback. */
public class NovelAdInnerSignView extends TextView {
    /** a: the hot area was tapped; b: the brand name was tapped. */
    public interface a_2 {
        void a();

        void b();
    }

    public a_2 callback;

    public NovelAdInnerSignView(Context context) {
        super(context);
    }

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the sign text. */
    public NovelAdInnerSignView a(String text) {
        setText(text);
        return this;
    }

    /** Sets the callback of taps on the sign. */
    public NovelAdInnerSignView a(a_2 callback) {
        this.callback = callback;
        setOnClickListener(v -> {
            if (this.callback != null) {
                this.callback.b();
            }
        });
        return this;
    }
}
