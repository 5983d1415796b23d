package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The reader's toolbar menu view, which the reader activity shows over the page. */
public class ReaderMenu extends FrameLayout {
    public ReaderMenu(Context context) {
        super(context);
    }

    /** The host's handler of taps on its menu items; by default the comment item (id 4) opens the book's comments. */
    public menu.MenuItemHandler menuItemHandler = (item, context, listener) -> {
        novel.reader.ReaderApplication reader = app.reader.menu2.ReaderUtility.getReaderInstance();
        if (item instanceof app.reader.menu3.HintMenuItem && item.id == 4 && reader != null) {
            app.reader.AdManager.getInstance().openComments(context, reader.bookId);
        }
    };

    public menu.MenuItemHandler getMenuItemHandler() {
        return menuItemHandler;
    }
}
