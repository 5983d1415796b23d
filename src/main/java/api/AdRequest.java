package api;

import adcore.AdInfo;
import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.PayApi;

/** Requests the ads the server places in the reader ("adinfo"); the answer is the first ad's info. */
public class AdRequest extends AdRequestTask<AdInfo> {
    public AdRequest() {
        super("adinfo", PayApi.BASE_AD_REQUEST_URL);
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        if (response == null || response.items == null || response.items.isEmpty() || response.items.get(0) == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        info.info = response.items.get(0).optString("ad_info");
        return info;
    }
}
