/*
 * Reads a banner's text, button label, status, command and remaining time from JSON in its
 * constructor. A null object leaves every field at its default, and absent keys give empty strings
 * or zero. Any exception is logged through Logger and keeps the fields set so far.
 */
package model;

import app.novel.ui.Logger;

import org.json.JSONObject;

public class VipBanner {
    public String bannerText;
    public String bannerBtn;
    public int status;
    public String cmd;
    public long remainTime;

    public VipBanner(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                this.bannerText = jsonObject.optString("banner_text");
                this.bannerBtn = jsonObject.optString("banner_btn");
                this.status = jsonObject.optInt("status");
                this.cmd = jsonObject.optString("cmd");
                jsonObject.optLong("vip_end_time");
                this.remainTime = jsonObject.optLong("remainTime");
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
