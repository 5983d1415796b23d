/*
 * Posts one gid on the press endpoint and reads back a single value. getPostParams wraps gid and
 * subType in JSON under the "data" key. convert, returned by getConverter as the task itself,
 * gives the "num" field of the first response entry as a String.
 */
package app.novel.request;

import app.novel.util.AdRequestTask;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import app.novel.util.TaskRequest;
import app.novel.util.TaskResponse;
import common.CommonUtils;
import novel.ad.convert.Converter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelPromptUpdateTask extends AdRequestTask<String> implements Converter {
    public final long gid;

    public NovelPromptUpdateTask(long gid) {
        super("press", PayApi.PRESS);
        this.gid = gid;
    }

    @Override
    public List<KeyValuePair<?>> getPostParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("gid", this.gid);
            // subType is sent as the string "2" here, whereas NovelCommentTask sends its subType
            // as a number.
            postObject.put("subType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            CommonUtils.logJson(postObject, CommonUtils.newBuilder("post data: "), "NovelPromptUpdateTask");
        }
        list.add(new KeyValuePair<>("data", postObject.toString()));
        return list;
    }

    @Override
    public Converter<String> getConverter() {
        return this;
    }

    @Override
    public Object convert(TaskRequest request, TaskResponse response) {
        // Returns null when request, response or dataList is null, when dataList is empty, or when
        // the first entry has no num.
        if (!(request == null || response == null || response.dataList == null || response.dataList.size() <= 0)) {
            try {
                return response.dataList.get(0).getString("num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
