/*
 * Redraws the open reader's main menu: refresh() fetches the menu controller and calls refresh
 * only when a controller exists and its main menu is a MainMenuView. In every other case it does
 * nothing.
 */
package state;

import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;

/** Reaches the open reader's menus: refresh() redraws the main menu. */
public final class MenuManager {
    private static final MenuManager INSTANCE = new MenuManager();

    public static MenuManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        MenuController controller = ReaderUtility.getMenuController();
        if (controller != null && controller.mainMenu instanceof com.baidu.searchbox.reader.view.MainMenuView) {
            ((com.baidu.searchbox.reader.view.MainMenuView) controller.mainMenu).refresh();
        }
    }
}
