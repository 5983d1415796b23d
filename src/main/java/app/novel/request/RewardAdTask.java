/*
 * Requests a reward ad, sending the caller's parameter string unchanged as the "data" field, and
 * parses the first response item into a RewardAdModel. The task is its own converter; every
 * missing field, unreadable JSON or failed check makes convert return null, so callers get either
 * a full model or null.
 */
package app.novel.request;

import android.text.TextUtils;

import app.novel.detail.AppInfoBinder;
import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.AdResult;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import model.MaterialInfo;
import sdk.novel.core.ad.request.model.AdPayload;
import sdk.novel.core.ad.request.model.RewardAdModel;
import novel.ad.convert.Converter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdTask extends AdRequestTask<RewardAdModel> implements Converter {

    /**
     * A null parameter is stored as "", so buildParams never sends null.
     */
    public RewardAdTask(String param) {
        super("rewardad", PayApi.REWARD_API);
        adParam = param == null ? "" : param;
    }

    @Override
    public Converter<RewardAdModel> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        params.add(new KeyValuePair<>("data", adParam));
        return params;
    }

    @Override
    public Object convert(AdResult adResult, AdResponse adResponse) {
        if (adResult == null || adResponse == null) {
            return null;
        }
        if (adResponse.items == null || adResponse.items.size() <= 0) {
            return null;
        }
        JSONObject rootObj = adResponse.items.get(0);
        if (rootObj == null) {
            return null;
        }
        try {
            JSONArray adInfoArray = rootObj.optJSONArray("ad_info");
            if (adInfoArray == null) {
                return null;
            }
            int videoSound = rootObj.optInt("video_sound");
            // Only the first ad_info entry is read; an empty array throws here and the outer catch
            // returns null.
            JSONObject adInfoObj = adInfoArray.getJSONObject(0);
            if (adInfoObj == null) {
                return null;
            }

            String info = adInfoObj.optString("info");
            String extStr = adInfoObj.optString("extra");
            int closeTime = adInfoObj.optInt("close_time");
            int videoJudgeTime = 0;
            if (!TextUtils.isEmpty(extStr)) {
                // Malformed extra throws and yields null.
                JSONObject extObj = new JSONObject(extStr);
                videoJudgeTime = extObj.optInt("video_judge_time");
            }
            // The info string must be a JSON object; an empty or malformed one throws and yields
            // null.
            JSONObject infoObj = new JSONObject(info);
            String extraParam = null;
            ArrayList<MaterialInfo> materialList = null;
            // A malformed "extra" or missing "material" yields no ad
            try {
                String rewardId = infoObj.optString("id");
                // getJSONArray throws on a missing "extra", unlike optJSONArray above, so this
                // array is required.
                JSONArray extArray = infoObj.getJSONArray("extra");
                if (extArray != null) {
                    for (int i = 0; i < extArray.length(); i++) {
                        JSONObject extJson = extArray.optJSONObject(i);
                        // The entry whose "k" is "extraParam" is taken. If it has no "v", the
                        // value is empty and no extra value is set.
                        if (extJson != null && "extraParam".equals(extJson.optString("k"))) {
                            extraParam = extJson.optString("v");
                            break;
                        }
                    }
                }
                JSONArray materialArray = infoObj.getJSONArray("material");
                materialList = new ArrayList<>();
                try {
                    // A bad material entry stops the loop, but materials read before it are kept.
                    for (int i = 0; i < materialArray.length(); i++) {
                        JSONObject matJson = materialArray.getJSONObject(i);
                        MaterialInfo mat = new MaterialInfo(matJson);
                        materialList.add(mat);
                    }
                } catch (JSONException e) {
                    // keep the materials read so far
                }
            } catch (JSONException e) {
                return null;
            }

            if (materialList == null || materialList.size() <= 0) {
                return null;
            }
            // Only the first material is used, and it needs ad info that parseAd can turn into ad
            // data.
            MaterialInfo materialInfo = materialList.get(0);
            if (materialInfo == null || materialInfo.adInfo == null) {
                return null;
            }
            AdPayload.Info adData = materialInfo.parseAd();
            if (adData == null) {
                return null;
            }

            RewardAdModel model = new RewardAdModel();
            model.title = materialInfo.title;
            model.materialSource = materialInfo.source;
            // The timeout is fixed at 2000 and does not come from the response.
            model.timeout = 2000;
            model.videoJudgeTime = videoJudgeTime;
            model.source = adData.source;
            // adData.source and adData.meta are read without null checks, so parseAd's result must
            // carry both.
            model.sourceId = model.source.sourceId;
            model.id = adData.meta.id;
            model.name = adData.meta.name;
            model.icon = adData.meta.icon;
            if (adData.endCard != null) {
                model.endCardUrl = adData.endCard.url;
                model.endCardTitle = adData.endCard.title;
            }
            // The landing URL starts empty and is replaced only when the ad data has an extra
            // block.
            model.landingUrl = "";
            if (!TextUtils.isEmpty(extraParam)) {
                model.extraValue = extraParam;
            }
            if (adData.extra != null) {
                model.type = adData.extra.type;
                model.width = adData.extra.width;
                model.height = adData.extra.height;
                model.landingUrl = adData.extra.landingUrl;
                model.record = adData.extra.record;
                // Broken app info (isValidOrAbsent false) runs showError, and no model is returned.
                if (!AppInfoBinder.isValidOrAbsent(model.record)) {
                    AppInfoBinder.showError(model);
                    return null;
                }
            }
            // Binding happens only after the app-info check has passed, so a rejected model is
            // never bound.
            model.bindInfo(adData);
            // The material's click URL replaces the model's one only when it is not null.
            if (materialInfo.clickUrl != null) {
                model.clickUrl = materialInfo.clickUrl;
            }
            return model;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String adParam;

}
