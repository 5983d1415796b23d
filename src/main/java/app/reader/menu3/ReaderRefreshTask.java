/*
 * Runnable that reloads the source menu of the host MenuController, which is read when it runs.
 */
package app.reader.menu3;

import app.reader.menu2.MenuController;

/**
 * 重新加载 {@link MenuController} 换源菜单的任务。
 */
public class ReaderRefreshTask implements Runnable {

    public final MenuController reader;

    public ReaderRefreshTask(MenuController reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.sourceMenu.reload();
    }
}
