package timeutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns an update time into the text a shelf row shows before "更新": "刚刚", "N分钟前",
 * "N小时前", or the date.
 */
public final class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeFormatter() {
    }

    /**
     * time is a timestamp as text, in seconds (the book service's lastupdate) or in milliseconds.
     * Text that is not a positive number gives "".
     */
    public static String format(String time) {
        long value;
        try {
            value = Long.parseLong(time.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        if (value <= 0) {
            return "";
        }
        // Seconds stay below 10^12 until the year 33658; milliseconds passed it in 2001.
        long millis = value < 1_000_000_000_000L ? value * 1000 : value;
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
