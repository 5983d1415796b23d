package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The cover over the horizontal video ad's player, shown until it plays. */
public class NovelAdHvCoverView extends FrameLayout {
    public final com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView poster;
    /** Whether the cover offers to play the video (video ads on), else it only shows the poster. */
    public boolean playable;

    public NovelAdHvCoverView(Context context) {
        this(context, null);
    }

    public NovelAdHvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        poster = new com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView(context);
        poster.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        addView(poster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the video's poster image. */
    public void a(boolean playable, String posterUrl) {
        this.playable = playable;
        poster.setImageURI(posterUrl);
    }
}
