package format;

import java.text.DecimalFormat;

/**
 * A byte count as text with its unit and at most two decimals, e.g. 1536 gives "1.5KB"; nothing
 * (0 or less) gives "0.00B".
 */
public final class FileSizeFormatter {
    public final String formatted;

    public FileSizeFormatter(long bytes) {
        if (bytes <= 0) {
            formatted = "0.00B";
            return;
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        formatted = new DecimalFormat("#.##").format(value) + units[unit];
    }
}
