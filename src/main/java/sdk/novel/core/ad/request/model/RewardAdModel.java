package sdk.novel.core.ad.request.model;

import novel.ad.response.NovelAdResponse;
import sdk.novel.core.ad.detail.app.info.AppInfo;

/** A reward video ad as the reward request gives it. */
public class RewardAdModel extends NovelAdResponse {
    public String title;
    public String materialSource;
    public int timeout;
    /** How long the video plays until it counts as watched (s; 0 when the answer gives none). */
    public int videoJudgeTime;
    public AdPayload.Source source;
    public String sourceId;
    public String id;
    public String name;
    public String icon;
    public String endCardUrl;
    public String endCardTitle;
    public String landingUrl;
    public String extraValue;
    public int type;
    public int width;
    public int height;
    public AppInfo record;
    public String clickUrl;
    public AdPayload.Info info;

    /** Keeps the parsed ad this model was built from. */
    public void bindInfo(AdPayload.Info info) {
        this.info = info;
    }
}
