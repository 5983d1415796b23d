package loader;

import android.content.Context;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONObject;

import novelsdk.core.lib.reader.ConnectionState;
import reader.catalog.ReaderData;
import reader.sdk.engine.runtime.event.EventListener;
import request.BaseTask;
import scheduler.TaskScheduler;

/**
 * Loads the data the host shows as the book's last page; the listener hears event 0, on the main
 * thread, with the book's record carrying that data as its content.
 */
public class LastPageDataTask extends BaseTask {
    public final ReaderData model;

    public LastPageDataTask(Context context, String url, Book book, ReaderData model, EventListener listener) {
        super(context, url, "lastpage", book, listener);
        this.model = model;
    }

    @Override
    protected void onLoaded(JSONObject data) {
        final ConnectionState state = book.createBookInfo();
        state.content = data.toString();
        TaskScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(0, state);
                }
            }
        }, 0L);
    }
}
