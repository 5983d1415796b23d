package common;

import app.reader.menu2.ReaderUtility;
import model.CatalogItem;

/** Chapter ids of the open book. */
public final class CidUtils {
    private CidUtils() {
    }

    /** The cid of the catalog's chapter at index, or null. */
    public static String toCid(int chapterIndex) {
        reader.catalog.Catalog catalog = ReaderUtility.getCatalog();
        CatalogItem item = catalog == null ? null : catalog.getChapter(chapterIndex);
        return item == null ? null : item.cid;
    }
}
