package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The blurred background of the horizontal video ad card. */
public class NovelAdHvBlurBgView extends ImageView {
    public NovelAdHvBlurBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image that the card's background is made of. */
    public void setImageUrl(String url) {
        coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext()).data(url).target(this).build());
    }
}
