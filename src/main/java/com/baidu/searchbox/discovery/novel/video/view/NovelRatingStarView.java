/*
 * A RatingBar whose only addition is setRate.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** The star rating of an ad's app (0 to 5). */
public class NovelRatingStarView extends RatingBar {
    public NovelRatingStarView(Context context) {
        super(context);
    }

    public NovelRatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setRate only forwards to RatingBar.setRating, with no checks of its own.
     */
    public void setRate(float rate) {
        setRating(rate);
    }
}
