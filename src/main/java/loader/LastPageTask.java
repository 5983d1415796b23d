package loader;

import android.content.Context;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONArray;
import org.json.JSONObject;

import model.CatalogItem;
import reader.catalog.ReaderData;
import reader.sdk.engine.runtime.event.EventListener;
import request.BaseTask;
import scheduler.TaskScheduler;

/**
 * Loads the book's last page: the catalog that comes with it adds the chapters the book gained
 * since it was opened; the listener then hears event 0 with the index of the first new chapter.
 */
public class LastPageTask extends BaseTask {
    public final ReaderData model;

    public LastPageTask(Context context, String url, Book book, ReaderData model, EventListener listener) {
        super(context, url, "lastpage", book, listener);
        this.model = model;
    }

    @Override
    protected void onLoaded(JSONObject data) {
        final JSONArray catalog = data.optJSONArray("catalog");
        TaskScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int first = model.catalog.chapters.size();
                for (int i = first; catalog != null && i < catalog.length(); i++) {
                    CatalogItem item = CatalogItem.fromJson(catalog.optJSONObject(i));
                    if (item != null) {
                        model.catalog.chapters.add(item);
                    }
                }
                if (listener != null) {
                    listener.onEvent(0, first);
                }
            }
        }, 0L);
    }
}
