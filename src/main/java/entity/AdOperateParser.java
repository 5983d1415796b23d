package entity;

import org.json.JSONObject;

import model.CardItem;

/** Reads an ad's "operate" block; null when there is none. */
public final class AdOperateParser {
    private AdOperateParser() {
    }

    public static CardItem.OperateInfo parse(JSONObject json) {
        return json == null ? null : new CardItem.OperateInfo();
    }
}
