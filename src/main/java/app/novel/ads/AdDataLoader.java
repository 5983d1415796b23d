/*
 * Starts an ad request whose AdListCallback appends each non-null AdInfo result to this loader's
 * public adList. Separately, parse turns one JSON object into an AdInfo holding only its ad_info
 * string.
 */
package app.novel.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import api.AdRequest;
import app.novel.core.data.common.JsonParser;
import adcore.AdInfo;
import net.BaseRequest;

public class AdDataLoader implements JsonParser {
    public List<AdInfo> adList = new ArrayList<>();

    public AdDataLoader() {
    }

    @Override
    public Object parse(JSONObject obj) {
        // A null JSON object gives a null result rather than an empty AdInfo.
        AdInfo adItem = null;
        if (obj != null) {
            adItem = new AdInfo();

            obj.optString("ad_type");
            adItem.info = obj.optString("ad_info");
        }

        return adItem;
    }

    public void loadAds() {
        BaseRequest request = new AdRequest();
        request.callback = new AdListCallback(this);
        request.start();

    }

    public static List getAdList(AdDataLoader owner) {
        return owner.adList;
    }
}
