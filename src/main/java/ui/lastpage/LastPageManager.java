/*
 * Lazily created singleton that fetches last-page data for the open book and exposes the stored
 * last-page command. requestLastPageData submits a LastPageDataTask whose CatalogUpdateListener
 * shows the last page once the data arrives. getLastPageCmd reads the command from the reader
 * instance.
 */
package ui.lastpage;

import android.content.Context;
import android.util.Log;

import loader.LastPageDataTask;
import scheduler.TaskScheduler;

import reader.catalog.ReaderData;

import org.geometerplus.fbreader.book.Book;

import request.BaseTask;

import novel.reader.ReaderApplication;

import novel.business.reader.bridge.load.LoadMode;
import app.reader.menu2.ReaderUtility;

import provider.TaskManagerProvider;

public class LastPageManager {
    public static LastPageManager instance;

    public static LastPageManager getInstance() {
        if (instance == null) {
            synchronized (LastPageManager.class) {
                // The second check inside the lock re-reads the field in case another thread
                // assigned it after the first check.
                if (instance == null) {
                    instance = new LastPageManager();
                }
            }
        }
        return instance;
    }

    public void requestLastPageData(ReaderData model) {
        Log.d("lastPage", "requestLastPageData");
        ReaderApplication readerInstance = ReaderUtility.getReaderInstance();
        Context context = ReaderUtility.getReaderContext();
        TaskScheduler manager = TaskManagerProvider.getTaskManager(context);
        // A missing reader, context or scheduler makes the request a silent no-op, and so does a
        // missing book below.
        if (readerInstance == null || context == null || manager == null) {
            return;
        }
        Book book = readerInstance.book;
        if (book == null) {
            return;
        }
        LastPageDataTask task = new LastPageDataTask(context, BaseTask.buildLastPageUrl(book.getNovelId(), book.getReadType(), 5, true), book, model, new CatalogUpdateListener());
        // Submitted under the novel id with LAST_PAGE_DATA mode.
        manager.submit(1, book.getNovelId(), LoadMode.LAST_PAGE_DATA, task, false);
    }

    public String getLastPageCmd() {
        ReaderApplication readerInstance = ReaderUtility.getReaderInstance();
        if (readerInstance == null) {
            // A null result makes showLastPageOrLoad request the data instead of showing the page.
            return null;
        }
        return readerInstance.lastPageCmd;
    }
}
