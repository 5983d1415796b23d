package model;

import java.util.List;

import novel.buy.model.CatalogEntry;

/**
 * total is set on its own and need not equal the size of items_.
 */
public class CatalogResponse {

    public int total;
    public List<CatalogEntry> items_;

    public void setItems(List<CatalogEntry> items) {
        this.items_ = items;
    }

}
