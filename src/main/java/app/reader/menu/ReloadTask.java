/*
 * Runnable that reloads a ChapterGroupAdapter from the adapter's own source list, passing null as
 * the second reload argument.
 */
package app.reader.menu;

import sdk.novel.core.reader.menu.catalog.adapter.ChapterGroupAdapter;

public class ReloadTask implements Runnable {
    public final ChapterGroupAdapter owner;

    public ReloadTask(ChapterGroupAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.reload(ChapterGroupAdapter.getSourceList(this.owner), null);
    }
}
