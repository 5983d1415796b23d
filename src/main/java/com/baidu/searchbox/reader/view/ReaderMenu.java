package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The reader's toolbar menu view, which the reader activity shows over the page. */
public class ReaderMenu extends FrameLayout {
    public ReaderMenu(Context context) {
        super(context);
    }

    /** The host's handler of taps on its menu items, or null. */
    public menu.MenuItemHandler menuItemHandler;

    public menu.MenuItemHandler getMenuItemHandler() {
        return menuItemHandler;
    }
}
