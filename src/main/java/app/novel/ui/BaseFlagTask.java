/*
 * Abstract list item base that adds one public boolean flag to BaseItem for subclasses to use.
 */
package app.novel.ui;

import app.novel.item.BaseItem;

public abstract class BaseFlagTask extends BaseItem {
    public boolean flag;
}
