/*
 * Entry points for the reader's last page. loadLastPage records the current catalog size and
 * schedules a LastPageTask, whose LastPageLoadListener later fetches chapters added since then;
 * with no AdManager bridge it falls back to showLastPageOrLoad. showLastPageOrLoad shows the page
 * when a command is already known, and otherwise asks LastPageManager to fetch the data, whose
 * listener then calls showLastPage. The static lastShowTime makes showLastPage drop calls that
 * come close together.
 */
package ui.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import loader.LastPageTask;

import reader.catalog.ReaderData;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import app.reader.view.AutoScroll;
import app.reader.view.ShiftPageViewController;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;

import provider.TaskManagerProvider;
import scheduler.TaskScheduler;
import request.BaseTask;

import core.text.book.chapter.model.ChapterList;

public abstract class LastPageHelper {
    /**
     * -1 means never shown, so the first showLastPage call passes the two-second guard.
     */
    public static long lastShowTime = -1L;

    public static void loadLastPage(Context context, String cmd, Book book, ReaderData model) {
        int oldCatalogSize;
        JSONObject ext;
        AdManager adManager = ReaderUtility.getNovelBridge();
        if (context != null && model != null && model.catalog != null) {
            if (adManager == null) {
                showLastPageOrLoad();
                return;
            }
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                return;
            }
            // Captured before the task runs so the listener can later tell whether the catalog
            // grew and where the chapter request should start.
            oldCatalogSize = model.catalog.chapters.size();
            ext = new JSONObject();
            try {
                ext.put("old_catalog_size", oldCatalogSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adManager.recordEvent("beforelastpage", ext.toString());
            TaskScheduler taskManager = TaskManagerProvider.getTaskManager(appContext);
            if (taskManager == null) {
                return;
            }
            taskManager.ensureStarted();
            LastPageTask lastPageTask = new LastPageTask(appContext, BaseTask.buildLastPageUrl(cmd, book.getReadType(), 8, true), book, model, new LastPageLoadListener(model, oldCatalogSize, appContext, book, taskManager));
            // Posts a ReleaseTask with zero delay, which calls release() on the new task.
            TaskScheduler.postDelayed(new ReleaseTask(lastPageTask), 0L);
        }
    }

    public static boolean showLastPage(String cmd) {
        ShiftPageViewController controller;
        // Ignore repeated calls within two seconds of the last one.
        if (!(lastShowTime <= 0 || 2000 < System.currentTimeMillis() - lastShowTime)) {
            return false;
        }
        // Stamped as soon as the guard passes, so even a call that returns false below blocks
        // calls for two more seconds; e.g. with calls at 10 000 ms and 11 500 ms, the second sees
        // a gap of 1 500 and returns false.
        lastShowTime = System.currentTimeMillis();
        Log.d("lastPage", "show lastpage ,cmd = " + cmd);
        ReaderData model = ReaderUtility.getReaderData();
        if (model == null) {
            return false;
        }
        if (ShiftPageViewController.isAutoScrollEnabled() && (controller = ReaderUtility.getShiftViewController()) != null) {
            controller.hasNextPage();
        }
        // While auto-scroll is running, the call only stops it and reports true without showing
        // the page.
        if (AutoScroll.scrolling) {
            AutoScroll.stop();
            return true;
        }
        ZLAndroidWidget readerWidget = ReaderUtility.getReaderWidget();
        if (TextUtils.isEmpty(cmd) || readerWidget == null) {
            return false;
        }
        boolean success = false;
        AdManager adManager = ReaderUtility.getNovelBridge();
        // If the bridge is missing or cannot handle the command, the model is marked
        // pendingLastPage instead of showing the page.
        if (adManager == null ? false : adManager.isCmdAvailable(cmd)) {
            readerWidget.U();
            success = true;
            model.pendingLastPage = false;
            ReaderUtility.callBridge("show_last_page", "");
        } else {
            model.pendingLastPage = true;
        }
        ChapterList bookController = ReaderUtility.getBookController();
        if (bookController != null) {
            ReaderData lastPageModel = bookController.readerData;
            if (lastPageModel != null) {
                lastPageModel.setShown(false);
            }
        }
        return success;
    }

    public static void showLastPageOrLoad() {
        Log.d("lastPage", "call show LastPage");
        String cmd = LastPageManager.getInstance().getLastPageCmd();
        if (!TextUtils.isEmpty(cmd)) {
            showLastPage(cmd);
            return;
        }
        ReaderData data = ReaderUtility.getReaderData();
        if (data != null) {
            LastPageManager.getInstance().requestLastPageData(data);
        }
    }
}
