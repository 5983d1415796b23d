/*
 * Handles the outcome of a chapter-list load. It clears the list's loading flag, stores any
 * resulting position for its page index, and then resets the widget.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.callback.ResultCallback;
import app.reader.catalog.ChapterCatalogs;
import core.text.book.chapter.model.ChapterList;
import app.reader.menu2.ReaderUtility;
import reader.catalog.ReaderData;

// FLOW: 작업 결과를 받아 로딩 상태를 해제하고 위젯 상태를 리셋하는 콜백.
public class ErrorResetCallback implements ResultCallback {
    public final ChapterList bookModel;
    public final ChapterCatalogs pageCache;
    public final int pageIndex;
    public final ZLAndroidWidget widget;

    @Override
    public void onResult(int result, Object... items) {
        this.bookModel.loading = false;
        // Result code 4 only adds a toast; the reset below still runs for every result.
        if (result == 4) {
            ReaderUtility.showToast(ReaderUtility.getString("sdcardError"));
        }
        int position = -1;
        // A position is read only for result 0 with exactly one item, which must be an Integer. A
        // negative value skips storing; a value of 12 is stored as positionString(12, 0, 0).
        if (result == 0 && items != null && items.length == 1) {
            position = ((Integer) items[0]).intValue();
        }
        if (position >= 0) {
            this.pageCache.storePosition(this.pageIndex, ReaderData.positionString(position, 0, 0));
        }
        this.widget.reset();
        this.widget.a();
    }

    public ErrorResetCallback(ZLAndroidWidget widget2, ChapterList bookModel2, ChapterCatalogs pageCache2, int pageIndex2) {
        this.widget = widget2;
        this.bookModel = bookModel2;
        this.pageCache = pageCache2;
        this.pageIndex = pageIndex2;
    }
}
