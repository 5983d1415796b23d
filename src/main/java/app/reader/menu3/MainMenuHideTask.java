/*
 * Runnable that marks the MainMenuView as not showing. When the menu is already hidden the run
 * does nothing, so a second run has no effect.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * 主菜单隐藏任务。主菜单正在显示时，
 * 通过 {@link MainMenuView#setShowing(MainMenuView, boolean)} 设为 false。
 */
public class MainMenuHideTask implements Runnable {

    public final MainMenuView menuView;

    public MainMenuHideTask(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (menuView.isShowing()) {
            MainMenuView.setShowing(menuView, false);
        }
    }
}
