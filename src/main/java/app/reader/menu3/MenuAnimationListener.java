/*
 * Animation listener that makes the menu view's mask VISIBLE when the animation starts. When it
 * ends, it clears the mask's animation but leaves the mask visible. A null mask is skipped in both
 * cases.
 */
package app.reader.menu3;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    public MenuAnimationListener(BMenuView view) {
        this.menuView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (menuView.maskView != null) {
            menuView.maskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (menuView.maskView != null) {
            menuView.maskView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
