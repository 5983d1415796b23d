/*
 * Runnable that expands one catalog group and scrolls the list to a position counted from that
 * group.
 */
package app.reader.menu;

import sdk.novel.core.reader.menu.catalog.adapter.ChapterGroupAdapter;

public class ExpandGroupTask implements Runnable {
    public final int groupPosition;
    public final int offset;
    public final ChapterGroupAdapter owner;

    public ExpandGroupTask(ChapterGroupAdapter owner, int groupPosition, int offset) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.offset = offset;
    }

    @Override
    public void run() {
        ChapterGroupAdapter.getListView(this.owner).expandGroup(this.groupPosition);
        // The selected position is groupPosition plus offset; for example, group 2 with offset 3
        // selects row 5.
        ChapterGroupAdapter.getListView(this.owner).setSelection(this.groupPosition + this.offset);
    }
}
