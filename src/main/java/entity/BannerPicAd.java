package entity;

/** Banner of one picture ("banner_pic"); androidCmd is opened on a tap. */
public class BannerPicAd extends AdItem {
    public String pic;
    public String androidCmd;
}
