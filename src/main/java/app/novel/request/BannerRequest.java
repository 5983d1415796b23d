/*
 * Sends the "bannerad" request to the banner ad URL, adds no parameters here, and converts the
 * answer itself.
 */
package app.novel.request;

import org.json.JSONObject;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.PayApi;

/** Requests the reader's banner ad config; the answer is the config object that BannerAdManager parses. */
public class BannerRequest extends AdRequestTask<JSONObject> implements novel.ad.convert.Converter<JSONObject> {

    public BannerRequest() {
        super("bannerad", PayApi.BANNER_AD);
    }

    @Override
    public novel.ad.convert.Converter<JSONObject> getCallback() {
        return this;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        if (response == null || response.items == null || response.items.isEmpty()) {
            return null;
        }
        // The first item is returned as it is; no answer or no items gives null.
        return response.items.get(0);
    }
}
