/*
 * On cancel, sets the speech menu flag back on. For books not read as plain offline, it also drops
 * the cached entry of a dirty current chapter and redraws the widget. The cache key combines the
 * book id, the book info id, the chapter id and type 4.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.book.type.ReadType;
import app.reader.cache.CacheProvider;
import app.reader.chapter.ChapterState;
import novel.reader.ReaderApplication;
import app.reader.global.ReaderRegistry;
import novel.reader.sdk.core.controller.CancelCallback;
import app.reader.menu2.MenuController;
import app.reader.model.BookModel;
import app.reader.service.ReaderServices;
import app.reader.storage.CacheKeys;

public class ReaderCancelListener implements CancelCallback {

    public final ZLAndroidWidget widget;

    public ReaderCancelListener(ZLAndroidWidget widget) {
        this.widget = widget;
    }
    @Override
    public void onCancel() {
        MenuController menuController = ZLAndroidWidget.e(this.widget);
        if (menuController != null) {
                        ZLAndroidWidget.e(this.widget).speechMenuEnabled = true;
        }
        // The current reader comes from the global registry and may be null; in that case only the
        // menu flag is updated.
        ReaderApplication reader = (ReaderApplication) ReaderRegistry.current;
        if (reader != null && reader.getBookModel() != null) {
            boolean isPlainOffline = reader.book != null
                    && reader.book.getReadType() == ReadType.PLAIN_OFFLINE;

            if (!isPlainOffline) {
                BookModel bookModel = reader.getBookModel();
                ChapterState chapterInfo = bookModel.chapterState;
                if (chapterInfo != null) {
                    CacheProvider pageHolder = ReaderServices.getCacheProvider(this.widget.getContext());
                    if (pageHolder != null) {
                        ChapterState current = chapterInfo;
                        if (current.dirty) {
                            String cacheKey = CacheKeys.buildKey(current.bookId, bookModel.bookInfo.id, current.chapterId, 4);
                            // A missing cache counts as a successful removal.
                            boolean removed = true;
                            if (pageHolder.cache != null) {
                                removed = pageHolder.cache.remove(cacheKey);
                            }
                            // Dirty is cleared only after a successful removal. If removal fails,
                            // the chapter stays dirty and the widget is not reset, so a later
                            // cancel tries again.
                            if (removed) {
                                current.dirty = false;
                                this.widget.reset();
                                this.widget.a();
                            }
                        }
                    }
                }
            }
        }
    }
}
