/*
 * Runnable that fetches the chapter list through ReaderUtility and marks it dirty with
 * setDirty(true). When none is available it returns with no effect.
 */
package app.reader.menu3;

import core.text.book.chapter.model.ChapterList;
import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;

public class ReaderResumeTask implements Runnable {
    public ReaderResumeTask(MenuController reader) {
    }

    @Override
    public void run() {
        ChapterList bookController = ReaderUtility.getBookController();
        if (bookController == null) {
            return;
        }
        bookController.setDirty(true);
    }
}
