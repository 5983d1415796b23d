/*
 * Sends the video ad card's statistics as "novel_ad_video" events. Both event methods pass their
 * arguments to one private sender that adds key/value pairs in a fixed order. The click methods
 * pass straight to NovelAdUtils.
 */
package app.novel.ads;

import java.util.List;

import app.novel.shelf.StatsLogger;
import novel.sdk.core.ad.stat.type.AdEventType;
import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import novel.sdk.core.shelf.stat.type.StatEventType;

/** The statistics of the reader's video ad card: its events, and its clicks with their tracking URLs. */
public final class ReaderViewHelper {
    /**
     * The class holds only static helpers and is never instantiated.
     */
    private ReaderViewHelper() {
    }

    /**
     * The legacy and current variants differ only in the enum that supplies the type string; both
     * produce identical events.
     */
    public static void reportEventLegacy(StatEventType type, PageType page, PlayAction action, String adId,
                                         String isVerticalScreen, String position, String from, String value) {
        send(type.value, page, action, adId, isVerticalScreen, position, from, value);
    }

    public static void reportEvent(AdEventType type, PageType page, PlayAction action, String adId,
                                   String isVerticalScreen, String position, String from, String value) {
        send(type.value, page, action, adId, isVerticalScreen, position, from, value);
    }

    /**
     * With useCustomUrls the given urls are passed along for the click report; the reporting
     * itself is done by NovelAdUtils.
     */
    public static void reportClickEvent(PageType page, PlayAction action, String adId, boolean useCustomUrls, List<String> urls) {
        NovelAdUtils.reportClickEvent(page, action, adId, useCustomUrls, urls);
    }

    public static void reportClickUrls() {
        NovelAdUtils.reportClickUrls();
    }

    /**
     * page.value and action.value are read directly, so a null page or action throws
     * NullPointerException before anything is sent.
     */
    private static void send(String type, PageType page, PlayAction action, String adId,
                             String isVerticalScreen, String position, String from, String value) {
        StatsLogger.send("novel_ad_video", "type", type, "page", page.value, "area", action.value, "ad_id", adId,
                "vertical", isVerticalScreen, "position", position, "from", from, "value", value);
    }
}
