package app.novel.vip;

/**
 * The user's VIP state as the last "bookfree" answer gave it, and the book it was asked for.
 */
public final class VipStatusHelper {
    public static boolean isVip;
    public static String gid;

    public static void refreshState(boolean vip, String bookId) {
        isVip = vip;
        gid = bookId;
    }
}
