/*
 * Handles the LastPageTask's type-0 event by loading chapters that appeared after the last-page
 * request. It holds the catalog size captured in LastPageHelper.loadLastPage. If the catalog is
 * now larger, it submits a ChapterLoadTask starting at that size, and the task's
 * ChapterResetListener reloads the book when it reports back.
 */
package ui.lastpage;

import android.content.Context;
import android.util.Log;

import loader.ChapterLoadTask;
import scheduler.TaskScheduler;

import reader.catalog.ReaderData;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import request.BaseTask;

import reader.sdk.engine.runtime.event.EventListener;

import novel.business.reader.bridge.load.LoadMode;

public final class LastPageLoadListener implements EventListener {
    public final Book book;
    public final Context context;
    public final ReaderData lastPageModel;
    public final int oldCatalogSize;
    public final TaskScheduler taskManager;

    public LastPageLoadListener(ReaderData lastPageModel, int oldCatalogSize, Context context, Book book, TaskScheduler taskManager) {
        this.lastPageModel = lastPageModel;
        this.oldCatalogSize = oldCatalogSize;
        this.context = context;
        this.book = book;
        this.taskManager = taskManager;
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        if (eventType == 0 && args != null && args.length == 1) {
            // Only load when the catalog has grown since the request was made.
            if (this.lastPageModel.catalog.chapters.size() <= this.oldCatalogSize) {
                return;
            }
            // The single argument must be an Integer chapter index; anything else makes the cast
            // throw.
            int index = (Integer) args[0];
            try {
                // The URL is built from the old size: with 20 chapters before and 23 now, the
                // request is built with 20.
                ChapterLoadTask task = new ChapterLoadTask(this.context, BaseTask.buildChapterUrl(this.book.getNovelId(), this.oldCatalogSize, this.book.getReadType(), 3), this.book, index, 2, this.lastPageModel, new ChapterResetListener(this));
                this.taskManager.submit(1, this.book.getNovelId(), LoadMode.ONLINEIMMEDIATELY, task, false);
            } catch (CachedCharStorageException e) {
                Log.e("LastPageLoadListener", "Failed to build chapter load task for index " + index, e);
            }
        }
    }
}
