package app.novel.item;

import shelf.ShelfItem;

/**
 * A shelf row: the texts it shows and the read and operate times it is ordered by.
 */
public abstract class BaseItem extends ShelfItem {
    public String itemTitle;
    public String itemSubTitle;
    public String itemState;
    public String itemUpdateInfo;
    public boolean needFloat;
    public long readTime;
    public long operateTime;
    public String cidValue;

    /** The row's view type; 0 is a book. */
    public int getViewType() {
        return 0;
    }
}
