package com.baidu.searchbox.novelcoreinterface;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import com.baidu.ubc.UBCManager;
import com.ralrevo.book.constants.ConstantsKt;

import app.lifecycle.ActivityTracker;
import bookdb.BookDatabase;
import model.BaseModel;
import model.OnlineBookInfo;
import app.reader.assets.AndroidLibrary;
import config.AppConfig;
import novel.db.DbConstants;
import novel.db.NovelDbHelper;
import novel.sdk.UserAgentInfo;
import platform.service.runtime.lookup.ServiceManager;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.novel.util.NovelUtils;

/**
 * The novel SDK's entry points that the app calls: opening the reader on a book, and asking the
 * novel API for lists of books.
 */
public class NovelExternalApi {
    /** Intent extras of the reader activity; the reader reads them back with the same keys. */
    public static final String EXTRA_BOOK_ID = "book_info_id";
    public static final String EXTRA_BOOK_NAME = "book_info_name";
    public static final String EXTRA_CHAPTER_ID = "book_info_current_chapter_id";
    public static final String EXTRA_CHAPTER_NAME = "book_info_current_chapter_name";
    /** The position last read in the chapter, as the book's shelf row keeps it ("rps:0_<number>:<page>"). */
    public static final String EXTRA_READ_POSITION = "book_info_read_position";

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The SDK's database file, which the app's bookshelf and history read too. */
    public static final String DB_NAME = "SearchBoxNovel.db";

    /**
     * Starts the SDK in the host app: its context, the activity tracker, the host's analytics
     * service, its database (whose tables are created on the first start), and the navigator of
     * its non-web links.
     */
    public static void init(Application app, String appSid) {
        AppConfig.init(app);
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        UserAgentInfo.packageName = app.getPackageName();
        UserAgentInfo.appSid = appSid;
        ServiceManager.register(UBCManager.SERVICE_REFERENCE, new UBCManager());
        AndroidLibrary.initLibrary(app);
        NovelDbHelper.getInstance(app, DB_NAME, DbConstants.schemaVersion).getWritableDatabase();
        AppConfig.getNavigator().navigator = new navigation.SchemeNavigator();
    }

    /** Receives a list of books; null when there is none. */
    public interface BookInfoListCallback {
        void onResult(List<NovelBookInfo> books);
    }

    /**
     * Opens the reader on the book, at its current chapter when one is set, else at the chapter
     * that the book's shelf row keeps; at the row's chapter, on the page last read there. The
     * book id travels as a string, the form the SDK keeps book ids in.
     */
    public static void openReaderFromHistory(Context context, NovelBookInfo bookInfo) {
        Intent intent = new Intent(context, FBReader.class);
        String cid = bookInfo.getCurrentChapterId();
        String chapterName = bookInfo.getCurrentChapterName();
        BaseModel row = BookDatabase.getInstance().getModel(String.valueOf(bookInfo.getGid()));
        if (row instanceof OnlineBookInfo) {
            OnlineBookInfo read = (OnlineBookInfo) row;
            if (cid == null) {
                cid = read.lastChapterId;
                chapterName = read.currentChapter;
            }
            if (cid != null && cid.equals(read.lastChapterId)) intent.putExtra(EXTRA_READ_POSITION, read.chapterKey);
        }
        intent.putExtra(EXTRA_BOOK_ID, String.valueOf(bookInfo.getGid()));
        intent.putExtra(EXTRA_BOOK_NAME, bookInfo.getName());
        intent.putExtra(EXTRA_CHAPTER_ID, cid);
        intent.putExtra(EXTRA_CHAPTER_NAME, chapterName);
        NovelUtils.startIntentSafely(context, intent);
    }

    /** The type of the shelf's recently read books, which the SDK's shelf answers (its cloud shelf when none). */
    public static final String TYPE_RECENT = "recent";

    /**
     * Asks the novel API (the NOVEL_API_URL setting) for up to size books of the given type (e.g.
     * "media_recommend"). The callback is answered on a network thread with the books in the
     * server's order, or with null when the request fails or brings none.
     */
    public static void getBookInfoListByType(Context context, String type,
                                             BookInfoListCallback callback, int size) {
        if (TYPE_RECENT.equals(type)) {
            app.novel.bookshelf.NovelBookShelfManager.loadBooks(context, new booklist.BookListCallbackImpl(callback), size);
            return;
        }
        HttpUrl url = HttpUrl.get(ConstantsKt.getNOVEL_API_URL()).newBuilder()
                .addPathSegment("searchbox")
                .addQueryParameter("action", "novel")
                .addQueryParameter("type", type)
                .addQueryParameter("num", String.valueOf(size))
                .build();
        HTTP.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<NovelBookInfo> books = new ArrayList<>();
                try (ResponseBody body = response.body()) {
                    JSONArray dataset = new JSONObject(body.string()).getJSONObject("data")
                            .getJSONObject("novel").getJSONObject(type).getJSONArray("dataset");
                    for (int i = 0; i < dataset.length(); i++) {
                        JSONObject item = dataset.getJSONObject(i);
                        NovelBookInfo book = new NovelBookInfo();
                        book.setGid(item.getLong("gid"));
                        book.setName(item.optString("name"));
                        book.setCoverUrl(item.optString("coverImage"));
                        books.add(book);
                    }
                } catch (JSONException e) {
                    books.clear();
                }
                callback.onResult(books.isEmpty() ? null : books);
            }
        });
    }
}
