package reader.catalog;

import java.util.ArrayList;
import java.util.List;

import model.CatalogItem;

/** A group of the lite reader's catalog (a volume or page of chapters) with its url and chapters. */
public class CatalogGroup {
    public String title;
    public String url;
    public List<CatalogItem> chapters = new ArrayList<>();

    public void setChapters(List<CatalogItem> chapters) {
        this.chapters = chapters;
    }
}
