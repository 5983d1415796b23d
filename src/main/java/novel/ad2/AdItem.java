/*
 * A concrete ad item with no behaviour of its own; its constructor passes every argument,
 * including the callback, straight to AdItemBase.
 */
package novel.ad2;

import java.util.List;

import app.novel.ad.AdCallback;

import model.CardItem;

public class AdItem extends AdItemBase {
    public AdItem(boolean enabled, boolean showDialog, CardItem cardItem, String ext, List<String> showTrackers, List<String> clickTrackers, AdCallback callback) {
        super(enabled, showDialog, cardItem, ext, showTrackers, clickTrackers, callback);
    }
}
