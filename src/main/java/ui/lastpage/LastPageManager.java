package ui.lastpage;

import android.content.Context;
import android.util.Log;

import loader.LastPageDataTask;
import loader.TaskManager;

import model.LastPageModel;

import org.geometerplus.fbreader.book.Book;

import request.BaseTask;

import reader.sdk.session.state.ReaderInstance;

import novel.business.reader.bridge.load.LoadMode;
import app.reader.menu2.ReaderUtility;

import provider.TaskManagerProvider;

public class LastPageManager {
    public static LastPageManager instance;

    /**
     * Creates the shared instance on first use; later calls return the same one.
     */
    public static LastPageManager getInstance() {
        if (instance == null) {
            synchronized (LastPageManager.class) {
                if (instance == null) {
                    instance = new LastPageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns silently when the reader instance, context, task manager or current book is missing,
     * so no request is made.
     */
    public void requestLastPageData(LastPageModel model) {
        Log.d("lastPage", "requestLastPageData");
        ReaderInstance readerInstance = ReaderUtility.getReaderInstance();
        Context context = ReaderUtility.getReaderContext();
        TaskManager manager = TaskManagerProvider.getTaskManager(context);
        if (readerInstance == null || context == null || manager == null) {
            return;
        }
        Book book = readerInstance.currentBook;
        if (book == null) {
            return;
        }
        LastPageDataTask task = new LastPageDataTask(context, BaseTask.buildLastPageUrl(book.getNovelId(), book.getReadType(), 5, true), book, model, new CatalogUpdateListener());
        manager.submit(1, book.getNovelId(), LoadMode.LAST_PAGE_DATA, task, false);
    }

    /**
     * Null when no reader instance exists; callers treat null and an empty command alike.
     */
    public String getLastPageCmd() {
        ReaderInstance readerInstance = ReaderUtility.getReaderInstance();
        if (readerInstance == null) {
            return null;
        }
        return readerInstance.lastPageCmd;
    }
}
