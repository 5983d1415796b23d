/*
 * Reloads, on click, the chapter it was built with, by passing that chapter's id to the given
 * reader controller.
 */
package app.reader.view;

import android.view.View;

import chapter.ChapterInfo;
import novel.reader.sdk.core.controller.ReaderController;

public class ChapterClickListener2 implements View.OnClickListener {
   public final ReaderController controller;
   public final ChapterInfo item;

   /**
    * The panel argument is accepted but not stored.
    */
   public ChapterClickListener2(BookReader panel, ReaderController controller, ChapterInfo item) {
      this.controller = controller;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      this.controller.reloadChapter(this.item.chapterId);
   }
}
