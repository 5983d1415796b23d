/*
 * Runnable for closing the menu. When the controller has a main menu, it calls onClose if that
 * menu is a MainMenuView, then calls D() on the application's voice play manager when both are
 * present.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.MainMenuView;

import novel.reader.ReaderApplication;
import app.reader.menu2.MenuController;

import appstate.AppHolder;

public final class MenuCloseTask implements Runnable {
    public final MenuController readerHolder;

    public MenuCloseTask(MenuController reader) {
        this.readerHolder = reader;
    }

    @Override
    public void run() {
        if (readerHolder != null && readerHolder.mainMenu != null) {
            if (readerHolder.mainMenu instanceof MainMenuView) {
                ((MainMenuView) readerHolder.mainMenu).onClose();
            }

            // This step runs even when the main menu is not a MainMenuView, but not when the
            // controller or its main menu is null.
            ReaderApplication skinManager = (ReaderApplication) AppHolder.app;
            if (skinManager != null && skinManager.voicePlayManager != null) {
                skinManager.voicePlayManager.D();
            }
        }
    }
}
