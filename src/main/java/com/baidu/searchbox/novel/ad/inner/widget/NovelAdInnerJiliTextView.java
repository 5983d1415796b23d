package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The reward ("jili") text link under an ad; a tap runs its action. */
public class NovelAdInnerJiliTextView extends TextView {
    public Runnable clickAction;

    public NovelAdInnerJiliTextView(Context context) {
        super(context);
    }

    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerJiliTextView bindText(String text) {
        setText(text);
        return this;
    }

    public NovelAdInnerJiliTextView setClickAction(Runnable action) {
        clickAction = action;
        setOnClickListener(v -> {
            if (clickAction != null) {
                clickAction.run();
            }
        });
        return this;
    }


    /** The ad with this link was shown: the link's show is recorded. */
    public void onAdShown() {
        app.novel.shelf.StatsLogger.send("novel_ad", "type", "show", "value", "jili_text", "text", String.valueOf(getText()));
    }


    public NovelAdInnerJiliTextView setRewardText(String text) {
        return bindText(text);
    }

    public NovelAdInnerJiliTextView setRequest(Runnable request) {
        return setClickAction(request);
    }
}
