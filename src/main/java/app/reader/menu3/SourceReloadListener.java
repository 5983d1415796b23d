package app.reader.menu3;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

import app.reader.menu2.MenuController;

/** Reload action of the change-source menu: shows loading and loads the sources again. */
public class SourceReloadListener implements ChangeChapterMenuView.ReloadListener {
    public final MenuController controller;

    public SourceReloadListener(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onReload() {
        if (controller.sourceMenu != null) {
            controller.sourceMenu.showLoading();
        }
        controller.loadCurrentChapter();
    }
}
