/*
 * Drives the chapter menu through its open animation, as the reverse of the hide listener. The
 * menu becomes visible at the start. At the end it gets its close background, is scrolled to the
 * top, and the activity is told the animation has ended.
 */
package app.novel.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailShowAnimationListener implements Animation.AnimationListener {

        @SuppressLint("PrivateResource")
        @Override
        public void onAnimationEnd(Animation arg0) {
            activity.getChapterMenu(activity).setCloseBgVisibility(true);
            activity.getChapterMenu(activity).clearAnimation();
            activity.getChapterMenu(activity).scrollToPosition(0);
            activity.onMenuAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The menu is made visible at the start; otherwise the opening animation would run on
            // a hidden view.
            activity.getChapterMenu(activity).setVisibility(View.VISIBLE);
        }
        public DetailShowAnimationListener(DiscoveryNovelDetailActivity activity) {
            this.activity = activity;
        }
        public final DiscoveryNovelDetailActivity activity;
    }
