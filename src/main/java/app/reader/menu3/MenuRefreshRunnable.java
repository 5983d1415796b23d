/*
 * Runnable that refreshes the MenuManager singleton; the menu view passed in is not stored.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.MainMenuView;

import state.MenuManager;

public class MenuRefreshRunnable implements Runnable {
    public MenuRefreshRunnable(MainMenuView menuView) {
    }

    @Override
    public void run() {
        MenuManager.getInstance().refresh();
    }
}
