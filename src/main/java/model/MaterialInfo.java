package model;

import org.json.JSONObject;

import sdk.novel.core.ad.request.model.AdPayload;

/** One material of a reward ad answer: its title, source, click URL and ad ("ad_info"). */
public class MaterialInfo {
    public String title;
    public String source;
    public String clickUrl;
    public JSONObject adInfo;

    public MaterialInfo(JSONObject json) {
        title = json.optString("title");
        source = json.optString("source");
        clickUrl = json.optString("click_url", null);
        adInfo = json.optJSONObject("ad_info");
    }

    public AdPayload.Info parseAd() {
        return AdPayload.Info.parse(adInfo);
    }
}
