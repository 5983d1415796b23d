package sdk.novel.core.ui.shelf.adapter;

import java.util.ArrayList;
import java.util.List;

import app.novel.ui.BookShelfItemInfo;

/**
 * What the shelf manager needs of the SDK's shelf adapter (the SDK's shelf tab has no place in
 * this app): the rows it holds.
 */
public class BookShelfAdapter {
    public List<BookShelfItemInfo> items = new ArrayList<>();
    public boolean refreshed;

    public void setItems(List<BookShelfItemInfo> items) {
        this.items = items;
    }

    /** Marks the rows as shown anew. */
    public void refresh(boolean all) {
        refreshed = true;
    }
}
