package entity;

/** Banner picture of the SDK's own ad ("banner_baidu"). */
public class BannerBaiduAd extends AdItem {
    public String pic;
    public String androidCmd;
}
