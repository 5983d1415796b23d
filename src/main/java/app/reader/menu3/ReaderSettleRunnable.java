/*
 * Runnable that marks the given ReaderController as settled when run, which lets that step be
 * posted or delayed.
 */
package app.reader.menu3;

import novel.reader.sdk.core.controller.ReaderController;

public class ReaderSettleRunnable implements Runnable {
    public final ReaderController controller;

    public ReaderSettleRunnable(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ReaderController.setSettled(controller, true);
    }
}
