/*
 * Animation listener that, when the animation ends, hides the menu view's mask with GONE and
 * clears the mask's animation. Start and repeat do nothing, and a null mask is skipped.
 */
package app.reader.menu3;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class HideAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    public HideAnimationListener(BMenuView view) {
        this.menuView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Empty
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (menuView.maskView != null) {
            menuView.maskView.setVisibility(View.GONE);
            menuView.maskView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Empty
    }
}
