package app.novel.bookshelf;

/**
 * The "membershipplus" part of the "bookfree" answer.
 */
public class VipInfo {
    public boolean isVip;
    public int vipEndTime;
    public int remainTime;
    public long lastVipEndTime;
}
