/*
 * Exposes the chapter list inherited from ChapterListAdapter2 through static accessors, so other
 * code can read or swap it.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;

import java.util.List;

import app.reader.menu.ChapterListAdapter2;

/** The reader's catalog list adapter (rows of ChapterListAdapter2), whose list ChapterListUpdater refills. */
public class ChapterListAdapter extends ChapterListAdapter2 {
    public ChapterListAdapter(Context context, List<String> chapters) {
        super(context, chapters);
    }

    public static List<String> getChapterList(ChapterListAdapter adapter) {
        return adapter.chapters;
    }

    /**
     * Only reassigns the field and triggers no redraw, so the caller must refresh the list view
     * afterward.
     */
    public static void setChapterList(ChapterListAdapter adapter, List<String> chapters) {
        adapter.chapters = chapters;
    }
}
