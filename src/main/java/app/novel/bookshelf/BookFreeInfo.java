package app.novel.bookshelf;

import model.BannerConfig;

/**
 * A book's free, 7-day, guest, membership and VIP state as the "bookfree" answer gives it. Times
 * are in seconds; freeEndTime is kept as the answer's string.
 */
public class BookFreeInfo implements BookUpdateListener {
    public boolean isFreeForNow;
    public String freeEndTime;
    public boolean in7DaysFree;
    public String toast;
    public long sevenDaysEndTime;
    public String txtProfix;
    public boolean isGot;
    public long guestEndTime;
    public String title;
    public String imgUrl;
    public String subTitle;
    public String desc;
    public String buttonDoc;
    public MembershipInfo membership;
    public BannerConfig banner;
    public VipInfo vip;
    public String giftSchema;
}
