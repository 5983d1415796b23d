/*
 * Builds the catalog request for one book, sends its parameters as one JSON "data" field, and
 * turns the first item of the answer into a ShelfData. execute() swaps the caller's callback for a
 * wrapper before the request runs, so a parsed catalog reaches onDataReady while an empty answer
 * or a failure both end in onCancelled.
 */
package api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import model.ShelfData;
import novel.ad.convert.Converter;
import novel.ad.convert.ResultCallback;

/**
 * The catalog ("catalog") of one book for its offline download: the chapters with their offsets in
 * the offline package, from lastCid on when set. The callback gets the catalog as a ShelfData in
 * onDataReady, or onCancelled when there is none.
 */
public class DirectoryRequest extends AdRequestTask<ShelfData> implements Converter<ShelfData> {
    public final long gid;
    public String lastCid;

    public DirectoryRequest(long gid) {
        super("catalog", PayApi.NOVEL);
        this.gid = gid;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            // The id goes as a string, e.g. gid 42 is sent as "42".
            json.put("gid", String.valueOf(gid));
            // A null or empty lastCid leaves "lastcid" out, so the catalog is asked for from its
            // start.
            if (!TextUtils.isEmpty(lastCid)) {
                json.put("lastcid", lastCid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every parameter travels inside this single "data" pair as JSON text.
        list.add(new KeyValuePair<>("data", json.toString()));
        return list;
    }

    @Override
    public Converter<ShelfData> getConverter() {
        return this;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        if (response == null || response.items == null || response.items.isEmpty()) {
            return null;
        }
        // Only the first item is parsed; a null from here is what the wrapper turns into
        // onCancelled.
        return ShelfData.parseJson(response.items.get(0));
    }

    @Override
    public boolean execute() {
        final ResultCallback target = callback;
        // The wrapper must be in place before super.execute() runs; with no caller callback, every
        // result is dropped.
        callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (target == null) {
                    return;
                }
                if (result != null) {
                    target.onDataReady(result);
                } else {
                    target.onCancelled();
                }
            }

            @Override
            public void onFailure() {
                if (target != null) {
                    target.onCancelled();
                }
            }
        };
        return super.execute();
    }
}
