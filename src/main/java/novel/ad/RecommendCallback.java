package novel.ad;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import java.util.List;

/**
 * Receives recommended books, or null when there are none.
 */
public interface RecommendCallback {
    void onBooksLoaded(List<NovelBookInfo> books);
}
