/*
 * Requests up to limit recommended books under request id 1523 and hands them to a
 * RecommendCallback. The constructor prebuilds the JSON body and installs NovelListParser in place
 * of the default parser. fetchRecommend routes the result through NovelListCallback, so the caller
 * is answered through onBooksLoaded with either a list or null.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.util.AdRequestTask;
import app.novel.util.KeyValuePair;
import app.novel.util.TaskRequest;
import app.novel.util.TaskResponse;
import model.NovelRecommendBookInfo;
import novel.ad.RecommendCallback;
import novel.ad.convert.Converter;

public class NovelRecommendTask extends AdRequestTask<List<NovelRecommendBookInfo>>
        implements Converter {
    public final String requestBody;

    public NovelRecommendTask(int limit) {
        super("unionsdkrecommend", 1523);
        this.parser = new NovelListParser();
        this.useDefaultParser = false;

        // If building the JSON fails, requestBody stays null and getPostParams passes that null as
        // the data value.
        String res = null;
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("limit", limit);
            res = postObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestBody = res;
    }

    public static void fetchRecommend(int limit, RecommendCallback callback) {
        AdRequestTask<List<NovelRecommendBookInfo>> task = new NovelRecommendTask(limit);
        task.callback = new NovelListCallback(callback);
        // When execute reports false, the caller is given null at once, the same value
        // NovelListCallback passes on failure.
        if (!task.execute() && callback != null) {
            callback.onBooksLoaded(null);
        }
    }

    @Override
    public List<KeyValuePair<?>> getPostParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        list.add(new KeyValuePair<>("data", requestBody));
        return list;
    }

    @Override
    public Converter<List<NovelRecommendBookInfo>> getConverter() {
        return this;
    }

    @Override
    public Object convert(TaskRequest request, TaskResponse response) {
        return null;
    }
}
