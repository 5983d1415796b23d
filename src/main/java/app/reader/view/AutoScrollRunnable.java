/*
 * Returns the reader to its main menu when run, then refreshes the auto-scroll menu of whichever
 * controller ReaderUtility currently reports, which may differ from the held one; a null held
 * controller makes the run do nothing.
 */
package app.reader.view;

import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;

public final class AutoScrollRunnable implements Runnable {
    public final MenuController menuController;

    public AutoScrollRunnable(MenuController controller) {
        menuController = controller;
    }

    @Override
    public void run() {
        MenuController controller = menuController;
        if (controller == null) return;
        controller.showMainMenu();
        controller = ReaderUtility.getMenuController();
        if (controller != null && controller.autoScrollMenu != null)
            controller.autoScrollMenu.refreshState();
    }
}
