/*
 * Animation listener that takes the menu view through a hide. The state is Animation while
 * running. On end, the state becomes Hide, the container goes GONE, the hide and dismiss callbacks
 * fire, and the animating flag is reset.
 */
package app.reader.menu3;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

import menucallback.MenuHideListener;

public class MenuHideAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    public MenuHideAnimationListener(BMenuView view) {
        this.menuView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setState(menuView, BMenuView.State.Animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BMenuView.setState(menuView, BMenuView.State.Hide);
        BMenuView.getMenuContainer(menuView).setVisibility(View.GONE);

        // Both callbacks are skipped while a pending menu is set, so they fire only when the
        // pending menu is null.
        if (BMenuView.getHideListener(menuView) != null && BMenuView.getPendingMenu(menuView) == null) {
            ((MenuHideListener) BMenuView.getHideListener(menuView)).host.onMenuHidden();
        }

        if (BMenuView.getDismissCallback(menuView) != null && BMenuView.getPendingMenu(menuView) == null) {
            ((MenuDismissCallback) BMenuView.getDismissCallback(menuView)).onDismiss();
        }

        // Clearing the animation and the animating flag last means the callbacks above run while
        // the flag is still set.
        BMenuView.getMenuContainer(menuView).clearAnimation();
        BMenuView.setAnimating(menuView, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Empty
    }
}
