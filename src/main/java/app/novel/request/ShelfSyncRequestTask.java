package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import app.novel.util.AdRequestTask;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import app.novel.util.TaskRequest;
import app.novel.util.TaskResponse;
import model.OnlineBookInfo;
import model.ShelfResult;
import novel.ad.convert.Converter;
import shelf.BookShelfManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the cloud shelf ("shelfsync": its books in "dataset") and merges it into the shelf
 * table; the result is the shelf after the merge. This plain request is the signed-in user's, so
 * the merge also drops the user's books that the cloud no longer holds.
 */
public class ShelfSyncRequestTask extends AdRequestTask<ShelfResult> implements Converter {
    public final boolean immediate;
    public final String fromAction;
    public final boolean showToast;

    public ShelfSyncRequestTask(boolean immediate, String fromAction, boolean showToast) {
        super("shelfsync", PayApi.SHELF_CLOUD_SYNC);
        this.immediate = immediate;
        this.fromAction = fromAction;
        this.showToast = showToast;
    }

    @Override
    public List<KeyValuePair<?>> getPostParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        JSONObject post = new JSONObject();
        try {
            post.put("fromaction", fromAction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(new KeyValuePair<>("data", post.toString()));
        return list;
    }

    @Override
    public Converter<ShelfResult> getConverter() {
        return this;
    }

    /** Merges the cloud's books into the shelf table. */
    public void merge(List<OnlineBookInfo> serverBooks) {
        BookShelfSync.mergeShelfWithNewItems(serverBooks);
    }

    /** Null when the answer holds no "dataset"; an empty cloud shelf merges as empty. */
    @Override
    public Object convert(TaskRequest request, TaskResponse response) {
        if (request == null || response == null || response.dataList == null || response.dataList.isEmpty()
                || response.dataList.get(0) == null) {
            return null;
        }
        JSONArray dataset = response.dataList.get(0).optJSONArray("dataset");
        if (dataset == null) {
            return null;
        }
        List<OnlineBookInfo> serverBooks = new ArrayList<>();
        for (int i = 0; i < dataset.length(); i++) {
            JSONObject item = dataset.optJSONObject(i);
            if (item == null || item.optLong("gid") <= 0) {
                continue;
            }
            OnlineBookInfo book = new OnlineBookInfo();
            book.gid = item.optLong("gid");
            book.bookId = book.gid;
            book.name = item.optString("name");
            book.novelName = book.name;
            book.author = item.optString("author", null);
            book.coverUrl = item.optString("coverImage", null);
            book.lastChapterId = item.optString("last_read_chapter_id", null);
            book.lastReadTime = item.optLong("last_read_time") * 1000;
            book.extra = item.optString("web_params", null);
            serverBooks.add(book);
        }
        merge(serverBooks);
        ShelfResult result = new ShelfResult();
        result.books = BookShelfManager.getInstance().getBooks();
        return result;
    }
}
