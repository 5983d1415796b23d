/*
 * When a menu finishes hiding, the controller's pending menu takes over: the pending slot is
 * cleared, and that menu becomes current, gets the controller's animation listener, resets and
 * shows.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.menu2.MenuController;

/** Opens the controller's pending menu once the current menu has finished hiding. */
public class InternalAnimationHandler implements BMenuView.InternalAnimationListener {
    public final MenuController controller;

    public InternalAnimationHandler(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onHidden(BMenuView menu) {
        BMenuView next = controller.pendingMenu;
        // If no menu is waiting, or the hidden menu is the pending one itself, nothing changes.
        if (next == null || next == menu) {
            return;
        }
        controller.pendingMenu = null;
        controller.currentMenu = next;
        next.setMenuAnimationListener(controller.animationListener);
        next.resetAnimation();
        next.show();
    }
}
