package reader.catalog;

import java.util.ArrayList;
import java.util.List;

import model.CatalogItem;

/** A book's catalog: its chapters, their groups, and whether the groups are loaded (status 2). */
public class Catalog {
    public List<CatalogItem> chapters = new ArrayList<>();
    public List<CatalogGroup> groups;
    public int status;
    /** Open the default group when the catalog is shown. */
    public boolean expandDefault;
    /** The book's chapters are paid for (a free catalog may block the seek bar). */
    public boolean isPaid;

    /** The chapter at index, or null outside the catalog. */
    public CatalogItem getChapter(int index) {
        if (chapters == null || index < 0 || index >= chapters.size()) {
            return null;
        }
        return chapters.get(index);
    }
}
