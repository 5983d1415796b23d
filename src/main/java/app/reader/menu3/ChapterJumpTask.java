/*
 * Runnable that jumps the reader to pageIndex unless the chapter index already holds an entry
 * whose id equals it. The reader objects are fetched from ReaderUtility when it runs, not when it
 * is built.
 */
package app.reader.menu3;

import app.reader.menu2.ReaderUtility;
import chapter.ChapterEntry;
import chapter.ChapterIndex;
import engine.core.app.control.ReaderController;

/**
 * 章节跳转兜底任务。当目录中找不到与 {@link #pageIndex} 对应的章节时，
 * 通过 {@link ReaderController#jumpToPage(int)} 做兜底跳转。
 */
public final class ChapterJumpTask implements Runnable {

    public final int pageIndex;

    public ChapterJumpTask(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        try {
            ChapterIndex readerData = ReaderUtility.getReaderData();
            ReaderController reader = ReaderUtility.getReaderInstance();
            if (readerData != null && reader != null) {
                int index = readerData.findChapterIndex(pageIndex);
                ChapterEntry chapter = readerData.getChapterEntry(readerData.findChapterIndex(pageIndex));
                // Take pageIndex 12: an entry with id 12 ends the task. Index -1, no entry, or an
                // entry with another id falls through to jumpToPage(12).
                if (index != -1 && chapter != null && pageIndex == chapter.id) {
                    return;
                }
                reader.jumpToPage(pageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
