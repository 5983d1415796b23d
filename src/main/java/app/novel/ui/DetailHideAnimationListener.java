/*
 * Drives the detail page's chapter menu through its close animation. The menu is marked as not
 * showing when the animation starts and is removed from the layout when it ends.
 */
package app.novel.ui;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailHideAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation arg0) {
            // The menu is set to GONE rather than INVISIBLE, so the closed menu no longer takes
            // layout space.
            activity.getChapterMenu(activity).setVisibility(View.GONE);
            activity.getChapterMenu(activity).clearAnimation();
            activity.onMenuAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationStart(Animation arg0) {
            // The state changes at the start, not the end, so the menu already counts as closed
            // while it animates out.
            activity.getChapterMenu(activity).setCloseBgVisibility(false);
            activity.setMenuShowing(activity, false);
        }
        public DetailHideAnimationListener(DiscoveryNovelDetailActivity activity) {
            this.activity = activity;
        }
        public final DiscoveryNovelDetailActivity activity;
    }
