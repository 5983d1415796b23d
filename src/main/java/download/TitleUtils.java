package download;

import android.text.TextUtils;

/**
 * Shelf titles: trimmed, with the book-title marks 《》 taken off.
 */
public final class TitleUtils {
    public static String normalize(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        String t = title.trim();
        if (t.startsWith("《") && t.endsWith("》") && t.length() > 2) {
            t = t.substring(1, t.length() - 1);
        }
        return t;
    }
}
