package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;

/** The download button as drawn into the page bitmap. */
public class NovelAdInnerDownloadBtnViewBitmap extends NovelAdInnerDownloadBtnView {
    public NovelAdInnerDownloadBtnViewBitmap(Context context) {
        super(context);
    }

    public NovelAdInnerDownloadBtnViewBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The line under the button's text (the app's size or state); none when null. */
    public String subTitle;

    public void setDownloadBtnSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
