package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;

/** The cover over the vertical video ad's player: its poster until the video plays. */
public class NovelAdVvCoverView extends NovelAdHvCoverView {
    public NovelAdVvCoverView(Context context) {
        super(context);
    }

    public NovelAdVvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
