/*
 * Stores a finished page bitmap in the reader's shared maps when a scroll starts, then refreshes
 * the chapter controller and the pages. On scroll finish it asks the page controller to submit its
 * prefetch. Both maps are keyed by the task's page key and are created on the reader if absent.
 */
package app.reader.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.reader.menu2.ReaderUtility;
import app.novel.ui.Logger;
import chapter.ChapterInfo;
import reader.core.book.ChapterStatus;
import app.reader.scroll.BitmapState;
import app.reader.scroll.ScrollListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 图像加载完成的 callback：缓存图像；
 */
public class BitmapLoadCallback implements ScrollListener {
    public final BookReader reader;
    public final ChapterInfo task;
    public final Bitmap bitmap;

    public BitmapLoadCallback(@NonNull BookReader reader, @NonNull ChapterInfo task, @NonNull Bitmap bitmap) {
        this.reader = reader;
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void onScrollStart() {
        try {
            (BookReader.pendingLoadCount).decrementAndGet();
            if (BookReader.getBitmapCache(reader) == null)
                BookReader.setBitmapCache(reader, new ConcurrentHashMap<>());
            if (BookReader.getBitmapStates(reader) == null)
                BookReader.setBitmapStates(reader, new ConcurrentHashMap<>());

            // When the limited content height is positive and shorter than the bitmap, only the
            // top strip is kept. A 1200-pixel bitmap with content height 900 is cached as a
            // 900-pixel slice at page width; otherwise the full bitmap is stored.
            int contentHeight = ReaderUtility.getLimitedContentHeight(task, BookReader.getPageHeight(reader));
            if (contentHeight > 0 && contentHeight < bitmap.getHeight()) {
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, BookReader.getPageWidth(reader), contentHeight);
                BookReader.getBitmapCache(reader).put(task.pageKey, croppedBitmap);
            } else
                BookReader.getBitmapCache(reader).put(task.pageKey, bitmap);

            // The key is marked ready only after its bitmap entry has been put.
            BookReader.getBitmapStates(reader).put(task.pageKey, BitmapState.ready);
            if (task.status == ChapterStatus.Ready) {
                Logger.log("listview", "ready");
                Logger.mark(task.cid);
            }
            // The chapter controller may be absent, so only the reader's own page refresh always
            // runs.
            if (BookReader.getChapterController(reader) != null) {
                BookReader.getChapterController(reader).refresh();
            }
            reader.refreshPages();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollFinish() {
        ShiftPageViewController controller = reader.pageController;
        if (controller != null)
            controller.submitPrefetch();
    }
}
