package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The root of an ad in the reader's page: the ad views are added into it. */
public class NovelAdRootView extends RelativeLayout {
    public NovelAdRootView(Context context) {
        super(context);
    }

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /** The host that fills this root with the page's ad. */
    public app.novel.ad.ReaderAdHost adViewProcessor;

    public void setAdViewProcessor(app.novel.ad.ReaderAdHost host) {
        adViewProcessor = host;
    }
}
