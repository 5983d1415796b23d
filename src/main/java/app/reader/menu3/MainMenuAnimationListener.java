/*
 * Listens to a main menu animation. When it ends, the MainMenuView's content view is set to GONE
 * and its animation is cleared; start and repeat events do nothing.
 */
package app.reader.menu3;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * 主菜单动画监听器。动画结束时将主菜单的内容视图设为 GONE 并清除动画。
 */
public class MainMenuAnimationListener implements Animation.AnimationListener {

    public final MainMenuView parent;

    public MainMenuAnimationListener(MainMenuView parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The content view is fetched anew for each step. If it is null, both the hiding and the
        // clearing are skipped.
        if (MainMenuView.getContentView(parent) != null) {
            MainMenuView.getContentView(parent).setVisibility(View.GONE);
            MainMenuView.getContentView(parent).clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
