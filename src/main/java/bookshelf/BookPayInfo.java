package bookshelf;

import app.novel.bookshelf.BookFreeInfo;
import app.novel.bookshelf.MembershipInfo;

/**
 * A book's free state as the offline download asks it: 7-day free, or a membership.
 */
public class BookPayInfo {
    public boolean sevenDaysFree;
    public MembershipInfo memberInfo;

    public static BookPayInfo from(BookFreeInfo info) {
        if (info == null) {
            return null;
        }
        BookPayInfo payInfo = new BookPayInfo();
        payInfo.sevenDaysFree = info.in7DaysFree;
        payInfo.memberInfo = info.membership;
        return payInfo;
    }
}
