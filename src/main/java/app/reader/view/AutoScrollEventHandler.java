/*
 * Reacts to engine events by clearing cached chapters or reloading the widget. onEvent needs a
 * model and exactly one argument. Event 8 clears cache level 2 without checking the argument.
 * Every other event acts only when its argument, unboxed as an int, matches the book id; event 4
 * also reports an SD card error before the widget is reset.
 */
package app.reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.cache.CacheProvider;
import reader.sdk.engine.runtime.event.EventListener;
import app.reader.model.BookModel;
import app.reader.storage.ChapterCache;
import app.reader.ui.Toasts;

public class AutoScrollEventHandler implements EventListener {

    public final ZLAndroidWidget widget;
    public final BookModel readerModel;
    public final CacheProvider pageHolder;

    @Override
    public void onEvent(int eventType, Object... args) {
        if (readerModel == null || args == null || args.length != 1) return;

        if (eventType == 8) {
            ChapterCache cache = pageHolder.cache;
            if (cache != null) cache.clear(2);
            return;
        }

        int eventId = (int) args[0];
        if (eventId != readerModel.bookInfo.id) return;

        if (eventType == 4) {
            Toasts.show(Toasts.getString("sdcardError"));
        }

        widget.reset();
        widget.a();
    }
    public AutoScrollEventHandler(ZLAndroidWidget widget, BookModel readerModel, CacheProvider pageHolder) {
        this.widget = widget;
        this.readerModel = readerModel;
        this.pageHolder = pageHolder;
    }
}
