package app.reader.menu3;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.menu2.MenuController;

/** Click listener of the catalog menu: picking a chapter closes the menu. */
public class ChapterMenuClickListener implements BMenuView.MenuClickListener {
    public final MenuController controller;

    public ChapterMenuClickListener(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int id) {
        controller.hideCurrentMenu();
    }
}
