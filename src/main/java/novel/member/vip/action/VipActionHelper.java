package novel.member.vip.action;

import app.novel.shelf.StatsLogger;

/**
 * Taps on the VIP offers of the SDK.
 */
public final class VipActionHelper {
    /** A tap on the VIP banner: reported to the analytics service. */
    public static void onVipClick() {
        StatsLogger.send("novel", "type", "click", "page", "pay_popup", "value", "vip_banner");
    }
}
