package shelf;

import app.novel.data.TimedItem;

/**
 * One entry of the SDK's shelf list: its title and subtitle.
 */
public abstract class ShelfItem extends TimedItem {
    public String title;
    public String subTitle;
}
