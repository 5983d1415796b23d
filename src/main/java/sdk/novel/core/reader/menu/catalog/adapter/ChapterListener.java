package sdk.novel.core.reader.menu.catalog.adapter;

/** Told by the catalog adapter about taps on its rows (NADefaultMenuView.CatalogListener). */
public interface ChapterListener {
}
