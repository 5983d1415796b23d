/*
 * Reads banner display settings from a JSON object into a new BannerConfig through the static
 * parse method, which returns null for a null object. Absent keys come back as 0 or an empty
 * string from optInt and optString. The nested "cms_banner" object goes to CmsBanner.parse, which
 * yields null when it is missing. The flag field is not set by parse.
 */
package model;

import org.json.JSONObject;

public class BannerConfig {

    public int showEntry;
    public int showToast;
    public String ruleDoc;
    public int remindTime;
    public String noAdAuthPic;
    public String noAdAuthPicNight;
    public int showFreq;
    public int showTimes;
    public boolean flag;
    public CmsBanner cmsBanner;

    public static BannerConfig parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        BannerConfig config = new BannerConfig();
        config.showEntry = jsonObject.optInt("show_entry");
        config.showToast = jsonObject.optInt("show_toast");
        jsonObject.optString("entry_doc");
        jsonObject.optString("toast_doc");
        jsonObject.optString("buy_doc");
        config.ruleDoc = jsonObject.optString("rule_doc");
        config.remindTime = jsonObject.optInt("remind_time");
        config.noAdAuthPic = jsonObject.optString("no_adauth_pic");
        config.noAdAuthPicNight = jsonObject.optString("no_adauth_pic_night");
        config.showFreq = jsonObject.optInt("show_freq");
        config.showTimes = jsonObject.optInt("show_times");
        config.cmsBanner = CmsBanner.parse(jsonObject.optJSONObject("cms_banner"));
        return config;
    }
}
