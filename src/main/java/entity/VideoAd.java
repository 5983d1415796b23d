package entity;

import java.util.List;

import model.CardItem;

/** The "afd" ad of the banner config: a video or picture ad with its monitor URLs. */
public class VideoAd extends AdItem {
    public String extraParam;
    public String tplName;
    public CardItem.VideoInfo videoInfo;
    public String title;
    public String jumpUrl;
    public String brandUrl;
    public String brandName;
    public int prefetchUpload;
    public String lpRealUrl;
    public String imageUrl;
    public List<String> showUrls;
    public List<String> clickUrls;
    public CardItem.OperateInfo operate;
    public String deeplinkCmd;
}
