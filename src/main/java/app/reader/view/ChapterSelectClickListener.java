/*
 * Click listener that records a report for one entry of an ErrorPageView. On each click it gets
 * the view through the owner's enclosing ZLAndroidWidget. When an AdManager exists, it passes the
 * current book's info and chapter to reportChapter. It then adds the entry's key to the view's
 * reportedKeys and refreshes that entry's report button.
 */
package app.reader.view;

import android.view.View;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.ReaderApplication;
import chapter.ChapterInfo;
import reader.holder.ReaderHolder;
import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import novelsdk.core.lib.reader.ConnectionState;
import app.reader.menu3.ErrorPageView;

public class ChapterSelectClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;
    public final String chapterKey;
    public final int position;

    public ChapterSelectClickListener(ZLAndroidWidget.o holder, int pos, String key) {
        this.owner = holder;
        this.position = pos;
        this.chapterKey = key;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ErrorPageView view = ZLAndroidWidget.Z(this.owner.this$0);
        int pos = this.position;
        String key = this.chapterKey;
        AdManager adManager = BannerAdRenderer.getInstance(view.context).adManager;
        // The AdManager report is skipped if there is no AdManager, no ReaderApplication instance,
        // no book, or no current chapter. The key below is still recorded in all of these cases.
        if (adManager != null) {
            ReaderApplication controller = (ReaderApplication) ReaderHolder.instance;
            if (controller != null) {
                Book book = controller.book;
                ConnectionState bi = book != null ? book.createBookInfo() : null;
                ChapterInfo info = controller.getCurrentChapterInfo();
                if (!(bi == null || info == null)) {
                    adManager.reportChapter(bi, info);
                }
            }
        }
        // The key is built from both the position and the chapter key, so it depends on both
        // values.
        view.reportedKeys.add(ErrorPageView.buildKey(pos, key));
        view.updateReportButton(pos, key);
    }
}
