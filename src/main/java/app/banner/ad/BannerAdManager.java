/*
 * Turns a banner ad configuration JSON into AdItem objects kept in a copy-on-write list, and
 * starts network requests whose callback holds this manager and a listener. parseAdConfig reads
 * display times from "bar_time" and stores append-download limits from "appendad_set" in ad
 * preferences under legal or illegal keys. It then maps each entry of "materials" by its
 * type_detail to a picture, Baidu, picture-text or "afd" video ad. Parsed items receive the shared
 * time values and are appended to earlier results, and clearAds empties the list.
 */
package app.banner.ad;

import android.text.TextUtils;

import novelsdk.core.lib.reader.ConnectionState;

import config.AppConfig;

import entity.AdItem;
import entity.AdLoadCallback;
import entity.AdOperateParser;
import entity.BannerBaiduAd;
import entity.BannerPicAd;
import entity.BannerPicTextAd;
import entity.VideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import json.GsonParser;

import app.novel.ui.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.request.BannerRequest;

import storage.SpManager;

import app.novel.util.AdRequestTask;

import app.novel.ads.NovelUtility;

import model.CardItem.VideoInfo;

/**
 * 描述：BannerAd管理类
 */
public class BannerAdManager {
    /**
     * Stays null until the first item is parsed; copy-on-write means any iteration works on a
     * snapshot while items are added.
     */
    public CopyOnWriteArrayList<AdItem> ads;

    public void parseAdConfig(JSONObject jsonAd, boolean isLegalAd) {
        if (jsonAd == null) {
            return;
        }

        JSONObject baner_time = jsonAd.optJSONObject("bar_time");
        JSONObject appendad_set = jsonAd.optJSONObject("appendad_set");
        // All these stay 0 or false when a section is missing or a value cannot be parsed.
        long bannerTime = 0;
        long adTime=0;
        long appendAdTime = 0;
        int appendMaxNum = 0;//追加下载广告最大个数
        int appendMaxDays = 0;//追加下载广告连续几天
        boolean beyondDays=false;//是否需要中断连续天数
        boolean needWake=false;//追加广告是否需要拉起
        if(baner_time!=null){
            bannerTime= NovelUtility.parseLongOrDefault(baner_time.optString("banner_time"));
            adTime= NovelUtility.parseLongOrDefault(baner_time.optString("ad_time"));
        }
        if(appendad_set!=null){
            String strAdTime=appendad_set.optString("ad_time");
            if(!TextUtils.isEmpty(strAdTime)){
                try{
                    // A value such as "abc" makes Long.valueOf throw NumberFormatException, which
                    // is logged and leaves appendAdTime at 0.
                    appendAdTime=Long.valueOf(strAdTime);
                }catch (Exception e){
                    Logger.logError(e);
                }
            }

            String strAppendMaxNum= appendad_set.optString("append_max_num");
            if(!TextUtils.isEmpty(strAppendMaxNum)){
                try{
                    appendMaxNum=Integer.valueOf(strAppendMaxNum);
                }catch (Exception e){
                    Logger.logError(e);
                }
            }
            String strAppendMaxDays= appendad_set.optString("download_beyond_days");
            if(!TextUtils.isEmpty(strAppendMaxDays)){
                try{
                    appendMaxDays=Integer.valueOf(strAppendMaxDays);
                }catch (Exception e){
                    Logger.logError(e);
                }
            }
            // Reads the same key as appendMaxDays: "1" gives appendMaxDays 1 and beyondDays true,
            // while "3" gives 3 and false.
            beyondDays="1".equals(appendad_set.optString("download_beyond_days"));
            needWake="1".equals(appendad_set.optString("need_wake"));
            // The legal flag picks which of the two key sets receives the three values, and each
            // put is applied as its own edit.
            if(isLegalAd){
                SpManager.get("NOVEL_SP_AD").prefs.edit().putInt("key_legal_banner_append_download_ad_max_num",appendMaxNum).apply();
                SpManager.get("NOVEL_SP_AD").prefs.edit().putInt("key_legal_banner_append_download_ad_max_days",appendMaxDays).apply();
                SpManager.get("NOVEL_SP_AD").prefs.edit().putBoolean("key_legal_banner_append_download_ad_can_show",needWake).apply();
            }else {
                SpManager.get("NOVEL_SP_AD").prefs.edit().putInt("key_illegal_banner_append_download_ad_max_num",appendMaxNum).apply();
                SpManager.get("NOVEL_SP_AD").prefs.edit().putInt("key_illegal_banner_append_download_ad_max_days",appendMaxDays).apply();
                SpManager.get("NOVEL_SP_AD").prefs.edit().putBoolean("key_illegal_banner_append_download_ad_can_show",needWake).apply();
            }

        }

        JSONArray materials = jsonAd.optJSONArray("materials");
        // Returning here still leaves the preference writes above in place.
        if (materials == null || materials.length() == 0) return;

        VideoAd videoAd;
        JSONObject object;
        JSONObject data;
        JSONObject afd_empty;

        for (int i = 0; i < materials.length(); i++) {
            object = materials.optJSONObject(i);
            // Entries that are not objects or have no type_detail are skipped, and unknown types
            // leave adItem null, so nothing is added for them.
            if (object == null) continue;

            String typeDetail = object.optString("type_detail");
            if (TextUtils.isEmpty(typeDetail)) continue;

            data = object.optJSONObject("info");
            afd_empty = object.optJSONObject("afd_empty");

            AdItem adItem = null;
            switch (typeDetail) {
                case "banner_pic":
                    // The three banner types need an "info" object; without it adItem stays null
                    // and the entry is dropped.
                    if(data==null){
                        break;
                    }
                    BannerPicAd bannerPicAd = new BannerPicAd();
                    adItem = bannerPicAd;

                    adItem.category = "banner";
                    adItem.subType = "banner_pic";
                    bannerPicAd.pic = data.optString("pic");
                    bannerPicAd.androidCmd = data.optString("androidcmd");
                    break;
                case "banner_baidu":
                    if(data==null){
                        break;
                    }
                    BannerBaiduAd baiduAd = new BannerBaiduAd();
                    adItem = baiduAd;

                    adItem.category = "banner";
                    adItem.subType = "banner_baidu";
                    baiduAd.pic = data.optString("pic");
                    baiduAd.androidCmd = data.optString("androidcmd");
                    break;
                case "banner_pic_text":
                    if(data==null){
                        break;
                    }
                    BannerPicTextAd bannerPicTextAd = new BannerPicTextAd();
                    adItem = bannerPicTextAd;

                    adItem.category = "banner";
                    adItem.subType = "banner_pic_text";
                    bannerPicTextAd.text = data.optString("text");
                    bannerPicTextAd.pic = data.optString("pic");
                    bannerPicTextAd.androidCmd = data.optString("androidcmd");
                    break;
                case "afd":
                    // Unlike the banner cases, there is no null check on data, so a missing "info"
                    // throws NullPointerException inside the try; it is logged and the item is
                    // still added with only its category and subtype.
                    videoAd = new VideoAd();
                    adItem = videoAd;

                    try {
                        adItem.category = "ad";
                        adItem.subType = "afd";

                        String id = data.optString("id");
                        JSONArray extras = data.optJSONArray("extra");
                        if (extras != null && extras.length() > 0
                                && extras.get(0) != null
                                && ((JSONObject) extras.get(0)).optString("k") != null
                                && ((JSONObject) extras.get(0)).optString("k").equals("extraParam")) {
                            videoAd.extraParam = ((JSONObject) extras.get(0)).optString("v");
                        }

                        JSONArray materialsArray = data.optJSONArray("material");
                        // A break inside the try leaves the switch, not the loop, so a partly
                        // filled VideoAd is still added below with whatever fields were set.
                        if (materialsArray == null || materialsArray.length() == 0)
                            break;

                        // getJSONObject throws JSONException when the first element is not an
                        // object; the outer catch logs it and the item keeps its earlier fields.
                        JSONObject materialsObject = materialsArray.getJSONObject(0);
                        if (materialsObject == null) break;
                        JSONArray infosArray = materialsObject.optJSONArray("info");
                        if (infosArray == null || infosArray.length() == 0)
                            break;

                        JSONObject infoObject = infosArray.getJSONObject(0);
                        if (infoObject == null) break;
                        videoAd.tplName = infoObject.optString("tpl_name");

                        JSONObject content = infoObject.optJSONObject("content");
                        if (content == null) break;

                        // 解析 视频广告拓展字段
                        if ("ad_video_check".equals(videoAd.tplName) ||
                                "ad_video_download".equals(videoAd.tplName)) {
                            try {
                                JSONObject videoInfoJsonObj = content.optJSONObject("videoInfo");
                                // When "videoInfo" is missing, toString on null throws, and the
                                // exception is swallowed, leaving videoInfo unset.
                                videoAd.videoInfo = new GsonParser().fromJson(videoInfoJsonObj.toString(), VideoInfo.class);
                            } catch (Exception ignore) {
                            }
                        }

                        JSONObject commonObject = content.optJSONObject("ad_common");
                        if (commonObject == null) break;
                        videoAd.title = commonObject.optString("title");
                        videoAd.jumpUrl = commonObject.optString("jump_url");
                        videoAd.brandUrl = commonObject.optString("brand_url");
                        videoAd.brandName = commonObject.optString("brand_name");
                        commonObject.optString("flag_name");
                        videoAd.prefetchUpload = commonObject.optInt("prefetch_upload");
                        videoAd.lpRealUrl = commonObject.optString("lp_real_url");

                        JSONArray imageJsonArray = commonObject.optJSONArray("image_list");
                        if (imageJsonArray != null
                                && imageJsonArray.length() > 0
                                && imageJsonArray.getJSONObject(0) != null) {
                            videoAd.imageUrl = imageJsonArray.getJSONObject(0).optString("image");
                        }

                        // 监控展示和点击的链接
                        JSONArray monitorJsonArray = content.optJSONArray("ad_monitor_url");
                        List<String> showUrls = new ArrayList<>();
                        List<String> clickUrls = new ArrayList<>();
                        if (monitorJsonArray != null && monitorJsonArray.length() > 0) {
                            // Both lists grow together, so index j of showUrls and clickUrls comes
                            // from the same monitor entry, and a missing key adds an empty string.
                            for (int j = 0; j < monitorJsonArray.length(); j++) {
                                JSONObject jsonObject = monitorJsonArray.getJSONObject(j);
                                if (jsonObject != null) {
                                    showUrls.add(jsonObject.optString("show_url"));
                                    clickUrls.add(jsonObject.optString("click_url"));
                                }
                            }
                        }
                        videoAd.showUrls = showUrls;
                        videoAd.clickUrls = clickUrls;
                        videoAd.operate = AdOperateParser.parse(content.optJSONObject("operate"));
                        videoAd.deeplinkCmd = infoObject.optString("deeplink_cmd");
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                    break;
            }

            // Every accepted item gets the same time values from this one configuration.
            if (adItem != null) {
                adItem.bannerTime = bannerTime;
                adItem.adTime = adTime;
                adItem.appendAdTime = appendAdTime;
                adItem.beyondDays=beyondDays;
                if (afd_empty != null) {
                    // For an empty "info" or "extra" array, get(0) or getJSONObject(0) throws
                    // JSONException; it is logged and the item is still added.
                    try {
                        String advisible = afd_empty.optString("advisible"); //是否可见
                        String id = afd_empty.optString("id");
                        String floor = afd_empty.optString("floor");
                        String productId = afd_empty.optString("productId");
                        String moduleType = afd_empty.optString("moduleType");
                        String clientType = afd_empty.optString("clientType");
                        String ext_info = afd_empty.optString("ext_info");

                        JSONObject jsonObject = afd_empty.optJSONObject("material");
                        if (jsonObject != null) {
                            String mid = jsonObject.optString("id");
                            JSONArray infoArray = jsonObject.optJSONArray("info");
                            if (infoArray != null) {
                                if (infoArray.get(0) != null) {
                                    String domainType = ((JSONObject) infoArray.get(0)).optString("adType");
                                }
                            }
                        }

                        JSONArray extraArray = afd_empty.optJSONArray("extra");
                        if (extraArray != null && extraArray.getJSONObject(0) != null
                                && extraArray.getJSONObject(0).optString("k") != null
                                && extraArray.getJSONObject(0).optString("k").equals("extraParam")) {
                            String extraParam = ((JSONObject) extraArray.get(0)).optString("v");
                        }
                    } catch (JSONException e) {
                        Logger.logError(e);
                    }

                }

                // The list is created on demand, so ads remains null when no material produced an
                // item.
                if (ads == null) {
                    ads = new CopyOnWriteArrayList<>();
                }
                ads.add(adItem);
            }

        }
    }

    public void loadAds(BannerAdListener listener) {
        ConnectionState connectionState = AppConfig.config.connectionState;
        // A null connection state still sends the request; only the state value 4 stops it.
        if (connectionState != null && connectionState.state == 4)
            return;

        AdRequestTask task = new BannerRequest();
        // The callback holds this manager and the listener, so results can flow back to both.
        task.callback = new AdLoadCallback(this, listener, true);
        task.execute();
    }

    public void clearAds() {
        // Empties the existing list object rather than replacing it, and does nothing before the
        // first parse.
        if (ads != null) ads.clear();
    }

}
