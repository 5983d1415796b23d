package com.baidu.searchbox.novelcoreinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import org.geometerplus.android.fbreader.FBReader;

import java.util.List;

/**
 * The novel SDK's entry points that the app calls: opening the reader on a book, and asking for
 * lists of books.
 */
public class NovelExternalApi {
    /** Intent extras of the reader activity; the reader reads them back with the same keys. */
    public static final String EXTRA_BOOK_ID = "book_info_id";
    public static final String EXTRA_BOOK_NAME = "book_info_name";
    public static final String EXTRA_CHAPTER_ID = "book_info_current_chapter_id";
    public static final String EXTRA_CHAPTER_NAME = "book_info_current_chapter_name";

    /** Receives a list of books; null when there is none. */
    public interface BookInfoListCallback {
        void onResult(List<NovelBookInfo> books);
    }

    /**
     * Opens the reader on the book, at its current chapter when one is set. The book id travels
     * as a string, the form the SDK keeps book ids in.
     */
    public static void openReaderFromHistory(Context context, NovelBookInfo bookInfo) {
        Intent intent = new Intent(context, FBReader.class);
        intent.putExtra(EXTRA_BOOK_ID, String.valueOf(bookInfo.getGid()));
        intent.putExtra(EXTRA_BOOK_NAME, bookInfo.getName());
        intent.putExtra(EXTRA_CHAPTER_ID, bookInfo.getCurrentChapterId());
        intent.putExtra(EXTRA_CHAPTER_NAME, bookInfo.getCurrentChapterName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks for up to size books of the given type (e.g. "media_recommend"). The recommendation
     * server is not joined yet, so the callback is answered at once with no books (null, as the
     * SDK reports a failed or empty list).
     */
    public static void getBookInfoListByType(Context context, String type,
                                             BookInfoListCallback callback, int size) {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
