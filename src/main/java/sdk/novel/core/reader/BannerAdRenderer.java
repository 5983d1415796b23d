package sdk.novel.core.reader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's banner: which banner it shows, and each book's banner state (1: the book is on
 * the shelf), which the reader reads when it draws the banner.
 */
public final class BannerAdRenderer {
    private static BannerAdRenderer instance;

    public final Map<String, Integer> bookStates = new HashMap<>();
    /** The banner shown last (e.g. "7daysfree", "update_vip_menu"). */
    public String shownBanner;

    public static synchronized BannerAdRenderer getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdRenderer();
        }
        return instance;
    }

    public void render(String bookId, int state) {
        bookStates.put(bookId, state);
    }

    public void showBanner(String banner, Object data) {
        shownBanner = banner;
    }
}
