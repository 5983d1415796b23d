/*
 * Sends each pay-popup event to StatsLogger as key-value pairs under "novel", with its type and
 * value.
 */
package paylogic;

import app.novel.shelf.StatsLogger;

/**
 * Stats of the pay popup.
 */
public final class StatisticsHelper {
    public static void trackEvent(String type, String value) {
        StatsLogger.send("novel", "type", type, "page", "pay_popup", "value", value);
    }
}
