package db;

import app.reader.menu2.ReaderUtility;
import app.reader.model.ChapterPayInfo;
import model.CatalogItem;
import reader.catalog.Catalog;

/** The pay records of the open book's chapters, as its catalog holds them: a paid chapter has one. */
public final class ChapterInfoStore {
    /** The record of the paid chapter with this id (cid), or null for a free or unknown one. */
    public static ChapterPayInfo find(String cid) {
        Catalog catalog = ReaderUtility.getCatalog();
        if (catalog == null || cid == null) {
            return null;
        }
        for (int i = 0; i < catalog.chapters.size(); i++) {
            CatalogItem item = catalog.chapters.get(i);
            if (cid.equals(item.cid) && "0".equals(item.free)) {
                ChapterPayInfo info = new ChapterPayInfo(i);
                info.purchased = item.purchase == 1;
                return info;
            }
        }
        return null;
    }
}
