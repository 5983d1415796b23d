package app.reader.menu3;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

import app.reader.menu2.MenuController;

/** Reload action of the catalog menu: asks the reader to load the catalog again. */
public class ChapterReloadListener implements ChangeChapterMenuView.ReloadListener {
    public final MenuController controller;

    public ChapterReloadListener(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onReload() {
        MenuController.invokeCallback(controller, "reloadCatalog");
    }
}
