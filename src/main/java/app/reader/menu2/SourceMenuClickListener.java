package app.reader.menu2;

import com.baidu.searchbox.reader.view.BMenuView;

/** Click listener of the change-source menu: picking a source closes the menu. */
public class SourceMenuClickListener implements BMenuView.MenuClickListener {
    public final MenuController controller;

    public SourceMenuClickListener(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int id) {
        controller.hideCurrentMenu();
    }
}
