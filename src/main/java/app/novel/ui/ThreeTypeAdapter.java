package app.novel.ui;

import app.novel.item.BaseItem;

/**
 * List item whose view type is always 3, for adapters that switch on type.
 */
public class ThreeTypeAdapter extends BaseItem {
    @Override
    public int getViewType() {
        return 3;
    }
}
