package app.novel.bookshelf2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.novel.ui.BaseFlagTask;

/**
 * The ads of the bookshelf: the ad rows shown and the ad tasks waiting to be shown.
 */
public final class BookShelfAdRepository {
    public static final BookShelfAdRepository sInstance = new BookShelfAdRepository();

    public Stack<BaseFlagTask> adQueue = new Stack<>();
    public final List<BaseFlagTask> shownAds = new ArrayList<>();

    /** Takes every ad row off the shelf, after the user bought the free-ad right. */
    public void removeForVip() {
        shownAds.clear();
    }
}
