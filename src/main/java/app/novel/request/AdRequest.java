/*
 * Sends the "readerad" request with the given JSON as its only "data" parameter and acts as its
 * own converter. Only the first item of the answer is turned into a model.AdResponse.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;

/** Requests the reader's page ad ("readerad") with the ad request JSON; the answer is a model.AdResponse. */
public class AdRequest extends AdRequestTask<model.AdResponse> implements novel.ad.convert.Converter<model.AdResponse> {
    public final String data;

    public AdRequest(String data) {
        super("readerad", PayApi.BASE_AD_REQUEST_URL);
        // A null data string is sent as an empty string.
        this.data = data == null ? "" : data;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        params.add(new KeyValuePair<>("data", data));
        return params;
    }

    @Override
    public novel.ad.convert.Converter<model.AdResponse> getCallback() {
        return this;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // No answer or an empty item list gives null; any items after the first are dropped.
        if (response == null || response.items == null || response.items.isEmpty()) {
            return null;
        }
        return new model.AdResponse(response.items.get(0));
    }
}
