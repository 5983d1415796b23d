package catalog;

import java.util.List;

/** The chapter titles of a catalog load, for the catalog list. */
public class CatalogResult {
    public List<String> list;

    public CatalogResult(List<String> list) {
        this.list = list;
    }
}
