package model;

import org.json.JSONObject;

import json.GsonParser;
import sdk.novel.core.ad.detail.app.info.AppInfo;

/** What an ad shows: its title, description, style and type, its card and the app it downloads. */
public class AdItem {
    public String title;
    public String desc;
    public String style;
    public int type;
    public AppInfo appInfo;
    public JSONObject card;

    public AdItem(JSONObject json) {
        title = json.optString("title");
        desc = json.optString("desc");
        style = json.optString("style");
        type = json.optInt("type");
        card = json.optJSONObject("card");
        JSONObject app = json.optJSONObject("app_info");
        if (app != null) {
            appInfo = new GsonParser().fromJson(app.toString(), AppInfo.class);
        }
    }

    /** The card read as a CardItem; null without a card. */
    public CardItem getCardItem() {
        return card == null ? null : new GsonParser().fromJson(card.toString(), CardItem.class);
    }
}
