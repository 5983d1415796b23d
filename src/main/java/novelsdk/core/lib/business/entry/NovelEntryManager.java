package novelsdk.core.lib.business.entry;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

/**
 * The SDK's entry into its own places: the reader, and the host's navigator for links.
 */
public final class NovelEntryManager {
    private static NovelEntryManager instance;

    public NavigatorHost navigator;

    public static synchronized NovelEntryManager getInstance(Context context) {
        if (instance == null) {
            instance = new NovelEntryManager();
        }
        return instance;
    }

    /**
     * Opens the reader at the book's chapter, by the same path as a tap on the shelf or history.
     * A gid that is not a number opens nothing.
     */
    public void openReader(Context context, String gid, String fromAction, int flag, String cid, String name, String author,
                           String image, boolean openFlag, String updateTime) {
        NovelBookInfo book = new NovelBookInfo();
        try {
            book.setGid(Long.parseLong(gid));
        } catch (NumberFormatException e) {
            return;
        }
        book.setName(name);
        book.setCoverUrl(image);
        book.setCurrentChapterId(cid);
        NovelExternalApi.openReaderFromHistory(context, book);
    }
}
