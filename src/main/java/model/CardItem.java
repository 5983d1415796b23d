/*
 * Describes a card, mostly through fields tagged with JsonKey for a JSON mapper, plus nested types
 * for its picture, video banner, operation info and app statistics. Fields without JsonKey, such
 * as hidden, index, type, source and stats, are not bound to a JSON key. The AppStats constructor
 * reads its JSON inside a try block and logs any exception through Logger.
 */
package model;

import android.text.TextUtils;

import app.novel.ui.Logger;

import org.json.JSONObject;

import sdk.novel.core.ad.detail.app.info.AppInfo;
import sdk.base.lib.external.json.annotations.JsonKey;

public class CardItem {

    public boolean hidden;
    public int index;
    public int type;
    public String source;

    @JsonKey("title")
    public String title;

    @JsonKey("name")
    public String name;

    @JsonKey("doc_id")
    public String docId;

    @JsonKey("app_info")
    public AppInfo appInfo;

    @JsonKey("style")
    public String style;

    @JsonKey("download_url")
    public String downloadUrl;

    @JsonKey("apk_name")
    public String apkName;

    @JsonKey("deeplink_cmd")
    public String deeplinkCmd;

    @JsonKey("videoInfo")
    public VideoInfo videoInfo;

    @JsonKey("video_cmd")
    public String videoCmd;

    @JsonKey("user_img")
    public String userImg;

    @JsonKey("operate")
    public OperateInfo operate;

    public AppStats stats;

    /** The card's picture. */
    public static class CardInfo {
        @JsonKey("imageUrl")
        public String imageUrl;
    }

    @JsonKey("cardInfo")
    public CardInfo cardInfo;

    public static class VideoInfo {
        @JsonKey("videoUrl")
        public String videoUrl;
        @JsonKey("posterImage")
        public String posterImage;
        /**
         * Read from "bannerIcon" although the field is named icon.
         */
        @JsonKey("bannerIcon")
        public String icon;
        @JsonKey("bannerTitle")
        public String bannerTitle;
        @JsonKey("bannerBrandName")
        public String brandName;
        @JsonKey("bannerButtonScheme")
        public String buttonScheme;
    }

    public static class OperateInfo {
    }

    public static class AppStats {

        public AppStats() {
        }

        /**
         * A null object leaves a default instance.
         */
        public AppStats(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            try {
                jsonObject.optInt("downloads");
                jsonObject.optInt("comments");
                String score = jsonObject.optString("score");
                // A score that is empty or the text "null" in any letter case is read with optInt;
                // otherwise the text is parsed as a float, and a non-numeric score throws
                // NumberFormatException, which the catch below logs.
                if (TextUtils.isEmpty(score) || score.toLowerCase().equals("null")) {
                    jsonObject.optInt("score");
                } else {
                    Float.valueOf(jsonObject.optString("score")).floatValue();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
