package reader;

import android.app.Activity;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

/**
 * Reads which book and chapter the reader activity shows, from the extras that
 * NovelExternalApi.openReaderFromHistory puts on its intent. Each gives null when the extra is
 * absent.
 */
public class ReaderUtils {
    public static String readBookId(Activity activity) {
        return activity.getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID);
    }

    public static String readChapterId(Activity activity) {
        return activity.getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_ID);
    }
}
