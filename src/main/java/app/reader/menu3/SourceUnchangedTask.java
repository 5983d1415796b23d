package app.reader.menu3;

import app.reader.menu2.MenuController;

/** Shows the sources cached for the current chapter again, when the chapter has not changed. */
public class SourceUnchangedTask implements Runnable {
    public final MenuController controller;

    public SourceUnchangedTask(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.sourceMenu != null) {
            controller.sourceMenu.setItems(MenuController.buildChangeSrcItems(controller, controller.chapterSources));
        }
    }
}
