/*
 * Extracts a purchase result from JSON nested as novel.buy.data, returning null when the root or
 * any of those three levels is absent. From the data object it copies status, order id (key
 * "na_orderid"), source and gid as strings, with empty strings for absent keys.
 */
package model;

import org.json.JSONObject;

public class BuyStatus {

    public String status;
    public String orderId;
    public String source;
    public String gid;

    public static BuyStatus parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject novelJson = json.optJSONObject("novel");
        if (novelJson == null) {
            return null;
        }
        JSONObject buyJson = novelJson.optJSONObject("buy");
        if (buyJson == null) {
            return null;
        }
        JSONObject jsonData = buyJson.optJSONObject("data");
        if (jsonData == null) {
            return null;
        }
        BuyStatus buyStatus = new BuyStatus();
        buyStatus.status = jsonData.optString("status");
        buyStatus.orderId = jsonData.optString("na_orderid");
        buyStatus.source = jsonData.optString("source");
        buyStatus.gid = jsonData.optString("gid");
        jsonData.optString("cid");
        return buyStatus;
    }
}
