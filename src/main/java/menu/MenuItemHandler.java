package menu;

import android.content.Context;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.menu3.BaseMenuItem;

/** Handles a tap on a host-defined menu item (comment, reward...): the host opens what the item stands for. */
public interface MenuItemHandler {
    void onMenuItemClick(BaseMenuItem item, Context context, BMenuView.MenuClickListener listener);
}
