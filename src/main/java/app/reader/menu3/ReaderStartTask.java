/*
 * Runnable that asks the controller's source menu to update; the reader and its sourceMenu must be
 * non-null when it runs.
 */
package app.reader.menu3;

import app.reader.menu2.MenuController;

public class ReaderStartTask implements Runnable {
    public final MenuController reader;

    public ReaderStartTask(MenuController readerInstance) {
        this.reader = readerInstance;
    }

    @Override
    public void run() {
        reader.sourceMenu.update();
    }
}
