/*
 * Runnable that refreshes the controller's speech menu only when the controller and the menu are
 * not null and the menu is VISIBLE. An INVISIBLE or GONE menu skips the refresh.
 */
package app.reader.menu3;

import android.view.View;

import app.reader.menu2.MenuController;

public final class BottomBarRefreshTask implements Runnable {

    public final MenuController readerHolder;

    public BottomBarRefreshTask(MenuController reader) {
        this.readerHolder = reader;
    }

    @Override
    public void run() {
        if (readerHolder != null && readerHolder.speechMenu != null) {
            if (readerHolder.speechMenu.getVisibility() == View.VISIBLE) {
                readerHolder.speechMenu.refresh();
            }
        }
    }
}
