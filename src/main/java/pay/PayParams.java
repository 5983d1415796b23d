package pay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** How the reader was entered: the search words, the entry ("fromaction") and each book's extra JSON. */
public final class PayParams {
    public static volatile String query = "";
    public static volatile String fromAction = "";
    public static final Map<String, String> extraJson = new ConcurrentHashMap<>();

    private PayParams() {
    }

    public static String getFromAction() {
        return fromAction;
    }

    /** The extra JSON the book was opened with ({fromaction, region}); null when none. */
    public static String getExtraJson(String bookId) {
        return bookId == null ? null : extraJson.get(bookId);
    }
}
