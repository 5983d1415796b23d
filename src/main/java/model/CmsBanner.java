/*
 * Parses a banner's pictures, title, content text and their day and night colors from JSON. The
 * static parse method returns null for a null object. Otherwise it returns a new CmsBanner whose
 * ten string fields each come from one snake_case key and are empty when that key is absent.
 */
package model;

import org.json.JSONObject;

public class CmsBanner {
    public String dayPic;
    public String nightPic;
    public String title;
    public String titleDayColor;
    public String titleNightColor;
    public String content;
    public String contentDayColor;
    public String contentNightColor;
    public String backDayColor;
    public String backNightColor;

    public static CmsBanner parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        CmsBanner banner = new CmsBanner();
        banner.dayPic = jsonObject.optString("day_pic");
        banner.nightPic = jsonObject.optString("night_pic");
        banner.title = jsonObject.optString("title");
        banner.titleDayColor = jsonObject.optString("title_day_color");
        banner.titleNightColor = jsonObject.optString("title_night_color");
        banner.content = jsonObject.optString("content");
        banner.contentDayColor = jsonObject.optString("content_day_color");
        banner.contentNightColor = jsonObject.optString("content_night_color");
        banner.backDayColor = jsonObject.optString("back_day_color");
        banner.backNightColor = jsonObject.optString("back_night_color");
        return banner;
    }
}
