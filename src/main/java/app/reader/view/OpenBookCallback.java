package app.reader.view;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.callback.LoadCallback;
import core.text.book.chapter.model.ChapterList;
import app.reader.progress.ReadProgress;
import app.reader.util.ReaderUtils;
import ui.lastpage.LastPageHelper;

public class OpenBookCallback implements LoadCallback {
   public final ZLAndroidWidget widget;
   public final ChapterList pageView;
   public final Book book;
   public final ReadProgress loader;

   public OpenBookCallback(ZLAndroidWidget widget, ChapterList pageView, Book book, ReadProgress loader) {
      this.widget = widget;
      this.pageView = pageView;
      this.book = book;
      this.loader = loader;
   }

   @Override
   public void onResult(int status, Object... args) {
      // Status 4 shows an SD card error toast, then still falls through to loading the last page.
      if (status == 4) {
         ReaderUtils.toast(ReaderUtils.getString("sdcardError"));
      }

      if (status == 0) {
         // Status 0 with no args returns without doing anything.
         if (args == null || args.length <= 0) {
            return;
         }

         // Needs exactly two args, with args[0] a Boolean and args[1] an Integer chapter id, or
         // the casts throw. The chapter opens at a page id built from zeros.
         if ((Boolean)args[0] && args.length == 2) {
            ZLAndroidWidget.X(this.widget).b();
            ReadProgress adapter = this.pageView.progress;
            if (adapter != null) {
               adapter.pending = false;
            }

            int chapterId = (Integer)args[1];
            String pageId = ReadProgress.build(0, 0, 0);
            this.pageView.openChapter(chapterId, pageId);
            this.widget.reset();
            this.widget.a();
            return;
         }
      }

      // Every outcome that did not return above ends here.
      LastPageHelper.loadLastPage(this.widget.getContext(), this.book.getNovelId(), this.book, this.loader);
   }
}
