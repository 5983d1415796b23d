package entity;

/** Banner of a picture with text ("banner_pic_text"). */
public class BannerPicTextAd extends AdItem {
    public String text;
    public String pic;
    public String androidCmd;
}
