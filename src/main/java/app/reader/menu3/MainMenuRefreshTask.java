/*
 * Runnable that refreshes the MenuController's current main menu, which is read when the task
 * runs.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.menu2.MenuController;

/**
 * 主菜单刷新任务。当 {@link MenuController} 当前的主菜单是 {@link MainMenuView} 时将其刷新。
 */
public final class MainMenuRefreshTask implements Runnable {

    public final MenuController reader;

    public MainMenuRefreshTask(MenuController reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader != null) {
            BMenuView mainMenu = reader.mainMenu;
            // mainMenu is typed as BMenuView, so any other menu type is skipped without a refresh,
            // and so is null.
            if (mainMenu != null && mainMenu instanceof MainMenuView) {
                ((MainMenuView) mainMenu).refresh();
            }
        }
    }
}
