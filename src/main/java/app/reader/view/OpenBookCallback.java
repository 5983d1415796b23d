/*
 * Handles the result of opening a book. Status 4 shows an sdcard error toast and then still loads
 * the last page. A status 0 result whose arguments are exactly true and a chapter id opens that
 * chapter. A status 0 result with no arguments does nothing more. Every other case loads the last
 * page for the book's novel id.
 */
package app.reader.view;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.callback.ResultCallback;
import core.text.book.chapter.model.ChapterList;
import reader.catalog.ReaderData;
import app.reader.menu2.ReaderUtility;
import ui.lastpage.LastPageHelper;

public class OpenBookCallback implements ResultCallback {
   public final ZLAndroidWidget widget;
   public final ChapterList pageView;
   public final Book book;
   public final ReaderData loader;

   public OpenBookCallback(ZLAndroidWidget widget, ChapterList pageView, Book book, ReaderData loader) {
      this.widget = widget;
      this.pageView = pageView;
      this.book = book;
      this.loader = loader;
   }

   @Override
   public void onResult(int status, Object... args) {
      if (status == 4) {
         ReaderUtility.showToast(ReaderUtility.getString("sdcardError"));
      }

      if (status == 0) {
         // A status 0 result without arguments returns here and skips the last-page load below.
         if (args == null || args.length <= 0) {
            return;
         }

         // args[0] is unboxed before the length check, so it must be a non-null Boolean; only a
         // result with exactly two arguments takes this path.
         if ((Boolean)args[0] && args.length == 2) {
            ZLAndroidWidget.X(this.widget).b();
            ReaderData adapter = this.pageView.readerData;
            if (adapter != null) {
               adapter.pendingLastPage = false;
            }

            int chapterId = (Integer)args[1];
            String pageId = ReaderData.positionString(0, 0, 0);
            this.pageView.openChapter(chapterId, pageId);
            this.widget.reset();
            this.widget.a();
            return;
         }
      }

      // Reached for status 4 after its toast, for any other status except 0, and for status 0 when
      // the first argument is false or the argument count is not two.
      LastPageHelper.loadLastPage(this.widget.getContext(), this.book.getNovelId(), this.book, this.loader);
   }
}
