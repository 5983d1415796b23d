/*
 * Runnable that replaces the adapter's chapter list with the entries of a catalog result, then
 * tells the adapter its data changed.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.ChapterListAdapter;

import java.util.ArrayList;

public class ChapterListUpdater implements Runnable {
    public final ChapterListAdapter adapter;
    public final catalog.CatalogResult chapters;

    public ChapterListUpdater(ChapterListAdapter adapter, catalog.CatalogResult chapters) {
        this.adapter = adapter;
        this.chapters = chapters;
    }

    @Override
    public void run() {
        // A missing list is created first. The existing list is then cleared in place rather than
        // replaced, and a null result or null inner list leaves it empty.
        if (ChapterListAdapter.getChapterList(adapter) == null) {
            ChapterListAdapter.setChapterList(adapter, new ArrayList());
        }

        ChapterListAdapter.getChapterList(adapter).clear();

        if (chapters != null && chapters.list != null) {
            ChapterListAdapter.getChapterList(adapter).addAll(chapters.list);
        }

        adapter.notifyDataSetChanged();
    }
}
