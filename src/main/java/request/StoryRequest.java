package request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import download.StoryRequestListener;
import model.TimerState;
import novel.ad.convert.Converter;
import novel.ad.convert.ResultCallback;

/**
 * Asks whether a book may be downloaded for offline reading ("story"): the answer's status (100
 * may, 101 must be bought, 200 needs sign-in), the package size in bytes and whether it is free.
 * The listener gets it as a TimerState (size in time, status in tracker.time, free in enabled).
 */
public class StoryRequest extends AdRequestTask<TimerState> implements Converter<TimerState> {
    public final Long gid;
    public String lastCid;
    public StoryRequestListener listener;

    public StoryRequest(Long gid) {
        super("story", PayApi.NOVEL);
        this.gid = gid;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", String.valueOf(gid));
            if (!TextUtils.isEmpty(lastCid)) {
                json.put("lastcid", lastCid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(new KeyValuePair<>("data", json.toString()));
        return list;
    }

    @Override
    public Converter<TimerState> getConverter() {
        return this;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        if (response == null || response.items == null || response.items.isEmpty()) {
            return null;
        }
        JSONObject story = response.items.get(0);
        return new TimerState(story.optLong("size"), 0L, story.optInt("status"), story.optInt("free", 1) == 1);
    }

    /** Sends the request to the listener; false when it could not be sent. */
    public boolean start() {
        callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (listener != null) {
                    listener.onResult((TimerState) result);
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        };
        return execute();
    }
}
