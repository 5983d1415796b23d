/*
 * Moves the shelf edit screen's views from a ValueAnimator's fraction. As the fraction rises from
 * 0 to 1, the grid slides from offset down to its place, and the top bar comes in from above and
 * the bottom bar from below. Every AnimatedItemView child in the grid gets the same progress
 * value.
 */
package app.novel.bookshelf;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import novel.widget.AnimatedItemView;

public class ShelfEditAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final NovelShelfEditActivity activity;

    public final int offset;

    public ShelfEditAnimListener(NovelShelfEditActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float maxFraction = 1.0f;
        float fraction = valueAnimator.getAnimatedFraction();
        // Each view is null-checked on its own, so a missing view is skipped while the others
        // still move.
        if (NovelShelfEditActivity.getGridView(activity) != null) {
            // For example, with offset 400 at fraction 0.25 the grid sits 300 px below its place.
            // At fraction 1 it sits at 0.
            NovelShelfEditActivity.getGridView(activity).setTranslationY(offset * (maxFraction - fraction));
            for (int i = 0; i < NovelShelfEditActivity.getGridView(activity).getChildCount(); i++) {
                View child = NovelShelfEditActivity.getGridView(activity).getChildAt(i);
                if (child instanceof AnimatedItemView) {
                    ((AnimatedItemView) child).setAnimProgress(fraction);
                }
            }
        }
        if (NovelShelfEditActivity.getTopBar(activity) != null) {
            // The negative translation holds the top bar above its place by the share of its
            // height not yet revealed.
            NovelShelfEditActivity.getTopBar(activity).setTranslationY(0.0f - (maxFraction - fraction) * NovelShelfEditActivity.getTopBarHeight(activity));
        }
        if (NovelShelfEditActivity.getBottomBar(activity) != null) {
            // The bottom bar mirrors the top bar, with a positive translation that pushes it below
            // its place by the same share.
            NovelShelfEditActivity.getBottomBar(activity).setTranslationY(NovelShelfEditActivity.getBottomBarHeight(activity) * (maxFraction - fraction));
        }
    }
}
