package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall;

/** The bar under the vertical video ad in its large layout; the same parts as the small bar. */
public class NovelAdVvBottomViewLarge extends NovelAdVvBottomViewSmall {
    public NovelAdVvBottomViewLarge(Context context) {
        super(context);
    }

    public NovelAdVvBottomViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
