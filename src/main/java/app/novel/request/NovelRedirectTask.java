/*
 * Asks the redirect endpoint about one book and maps the first response entry into a ReadRecord.
 * getPostParams posts the gid as JSON under "data". convert, returned by getConverter as the task
 * itself, reuses ReadRecord's generic fields to hold the reply.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.util.AdRequestTask;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import app.novel.util.TaskRequest;
import app.novel.util.TaskResponse;
import common.CommonUtils;
import model.ReadRecord;
import novel.ad.convert.Converter;

public class NovelRedirectTask extends AdRequestTask<ReadRecord> implements Converter {
    public long gid;

    public NovelRedirectTask(long gid) {
        super("redirect", PayApi.REDIRECT);
        this.gid = gid;
    }


    @Override
    public List<KeyValuePair<?>> getPostParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("gid", this.gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            CommonUtils.logJson(postObject, CommonUtils.newBuilder("post data: "), "NovelRedirectTask");
        }
        list.add(new KeyValuePair<>("data", postObject.toString()));
        return list;
    }


    @Override
    public Converter<ReadRecord> getConverter() {
        return this;
    }

    @Override
    public Object convert(TaskRequest request, TaskResponse response) {
        // Null when request, response or dataList is null, when the list is empty, or when its
        // first entry is null.
        ReadRecord result = null;
        if (!(request == null || response == null || response.dataList == null || response.dataList.size() <= 0)) {
            JSONObject json = response.dataList.get(0);
            if (json != null) {
                result = new ReadRecord();
                // type goes to name, the returned gid to timestamp and url to value. Missing keys
                // give "" or 0 through the opt getters instead of failing.
                result.name = json.optString("type");
                result.timestamp = json.optLong("gid");
                result.value = json.optString("url");
            }
        }
        return result;
    }
}
