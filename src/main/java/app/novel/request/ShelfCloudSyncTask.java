/*
 * Uploads book-shelf reading state to the shelf cloud sync endpoint. Each constructor turns its
 * source (the whole shelf, one book or a list) into CloudSyncBookInfo snapshots through toBookInfo
 * at construction time. getPostParams later serializes only those snapshots, with a per-book
 * preset flag, into one JSON string under the "data" key. The converter ignores the reply and
 * returns an empty string.
 */
package app.novel.request;

import android.text.TextUtils;

import app.novel.ads.NovelUtility;
import shelf.BookShelfManager;
import app.novel.ui.Logger;
import app.novel.util.AdRequestTask;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import app.novel.util.TaskRequest;
import app.novel.util.TaskResponse;
import config.AppConfig;
import format.IdFormatter;
import model.BaseModel;
import model.OnlineBookInfo;
import novel.ad.convert.Converter;
import preset.PresetBookManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShelfCloudSyncTask extends AdRequestTask<String> implements Converter {

    /**
     * Snapshots built once by the constructor and only read afterwards by getPostParams.
     */
    public final List<CloudSyncBookInfo> bookInfos;

    /**
     * Copies one model into the upload form. A null model gives null, which every constructor
     * skips, and readProgress decides whether bookProgress is filled in.
     */
    public static CloudSyncBookInfo toBookInfo(BaseModel baseModel, boolean readProgress) {
        if (baseModel == null) {
            return null;
        }
        CloudSyncBookInfo bookInfo = new CloudSyncBookInfo();
        bookInfo.gid = IdFormatter.format(baseModel.gid);
        bookInfo.lastChapterId = baseModel.lastChapterId;
        String extra = baseModel.getExtraInfo();
        // An empty extra is copied as the chapter name and extraInfo stays unset. Otherwise extra
        // is kept as extraInfo and parsed for a replacement title.
        if (TextUtils.isEmpty(extra)) {
            bookInfo.lastChapterName = extra;
        } else {
            try {
                // str starts empty, so a JSON object without a usable title gives an empty chapter
                // name rather than the raw JSON.
                String str = "";
                bookInfo.extraInfo = extra;
                JSONObject json = new JSONObject(extra);
                // The extra JSON may carry a replacement chapter title
                String chapterName = json.optString("hijack_current_chapter_title", str);
                if (!TextUtils.isEmpty(chapterName)) {
                    str = chapterName;
                }
                bookInfo.lastChapterName = str;
            } catch (JSONException unused) {
                bookInfo.lastChapterName = extra;
                Logger.mark("NovelCloudSyncTask");
            }
        }
        // Flags and progress values are sent as strings, built by concatenating them with an empty
        // string.
        bookInfo.shouldShowNew = baseModel.shouldShowNew + "";
        // Read and operate times are divided by 1000 before sending; for example, 1500000 becomes
        // 1500.
        bookInfo.lastReadTime = baseModel.lastReadTime / 1000;
        StringBuilder sb = new StringBuilder();
        sb.append(baseModel.chapterProgress);
        sb.append("");
        bookInfo.chapterProgress = sb.toString();
        bookInfo.status = baseModel.status;
        bookInfo.operateTime = baseModel.operateTime / 1000;
        if (readProgress) {
            bookInfo.bookProgress = baseModel.bookProgress + "";
        }
        // The chapter index is derived from chapterKey by BookShelfSync.parseIndexFromKey.
        bookInfo.lastChapterIndex = BookShelfSync.parseIndexFromKey(baseModel.chapterKey);
        return bookInfo;
    }

    /**
     * Snapshots every book currently on the shelf, without book progress.
     * AppConfig.ensureInitialized is called before the shelf manager is read.
     */
    public ShelfCloudSyncTask(String fromAction) {
        super("shelfcloudsync", PayApi.SHELF_CLOUD_SYNC);
        this.needPreset = false;
        this.fromAction = "";
        AppConfig.ensureInitialized();
        ArrayList<OnlineBookInfo> books = BookShelfManager.getInstance().getShelfBooks();
        List<CloudSyncBookInfo> bookInfos2 = new ArrayList<>();
        for (OnlineBookInfo baseModel : books) {
            CloudSyncBookInfo bookInfo = toBookInfo(baseModel, false);
            if (bookInfo != null) {
                bookInfos2.add(bookInfo);
            }
        }
        this.bookInfos = bookInfos2;
        this.fromAction = fromAction;
    }

    /**
     * Single-book form, and the only constructor that always includes book progress.
     */
    public ShelfCloudSyncTask(BaseModel data, String fromAction) {
        super("shelfcloudsync", PayApi.SHELF_CLOUD_SYNC);
        this.needPreset = false;
        this.fromAction = "";
        List<CloudSyncBookInfo> bookInfos2 = new ArrayList<>();
        CloudSyncBookInfo bookInfo = toBookInfo(data, true);
        if (bookInfo != null) {
            bookInfos2.add(bookInfo);
        }
        this.bookInfos = bookInfos2;
        this.fromAction = fromAction;
    }

    /**
     * List form without book progress; a null data list throws in the loop.
     */
    public ShelfCloudSyncTask(List<BaseModel> data, String fromAction) {
        super("shelfcloudsync", PayApi.SHELF_CLOUD_SYNC);
        this.needPreset = false;
        this.fromAction = "";
        List<CloudSyncBookInfo> bookInfos2 = new ArrayList<>();
        for (BaseModel baseModel : data) {
            CloudSyncBookInfo bookInfo = toBookInfo(baseModel, false);
            if (bookInfo != null) {
                bookInfos2.add(bookInfo);
            }
        }
        this.bookInfos = bookInfos2;
        this.fromAction = fromAction;
    }

    /**
     * List form in which the caller decides whether book progress is included.
     */
    public ShelfCloudSyncTask(List<BaseModel> data, String fromAction, boolean readProgress) {
        super("shelfcloudsync", PayApi.SHELF_CLOUD_SYNC);
        this.needPreset = false;
        this.fromAction = "";
        List<CloudSyncBookInfo> bookInfos2 = new ArrayList<>();
        for (BaseModel baseModel : data) {
            CloudSyncBookInfo bookInfo = toBookInfo(baseModel, readProgress);
            if (bookInfo != null) {
                bookInfos2.add(bookInfo);
            }
        }
        this.bookInfos = bookInfos2;
        this.fromAction = fromAction;
    }

    /**
     * needPreset is posted as need_preset 1 or 0, and every constructor sets it to false.
     */
    public boolean needPreset;
    public String fromAction;

    @Override
    public List<KeyValuePair<?>> getPostParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        // Stays empty if serialization fails, so the request then carries an empty data string.
        String str = "";
        JSONObject postObject2 = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            JSONObject json;
            // With no books, org.json treats putting null as removing the key, so the body then
            // has no infos entry at all.
            if (this.bookInfos == null || this.bookInfos.isEmpty()) {
                json = null;
                postObject2.put("infos", json);
            } else {
                for (CloudSyncBookInfo book : this.bookInfos) {
                    json = new JSONObject();
                    json.put("gid", book.gid);
                    json.put("last_read_chapter_id", book.lastChapterId);
                    // A hijack_chapter_id inside the web params replaces the chapter id being
                    // sent. Web params that do not parse leave the original id in place.
                    String extras = book.getWebParams();
                    if (!TextUtils.isEmpty(extras)) {
                        try {
                            String hijack_chapter_id = new JSONObject(extras).optString("hijack_chapter_id", "");
                            if (!TextUtils.isEmpty(hijack_chapter_id)) {
                                json.put("last_read_chapter_id", hijack_chapter_id);
                            }
                        } catch (Exception unused) {
                        }
                    }
                    json.put("last_read_chapter_name", book.lastChapterName);
                    json.put("last_read_chapter_index", book.lastChapterIndex);
                    json.put("should_show_new", book.shouldShowNew);
                    json.put("last_read_time", book.lastReadTime);
                    json.put("chapter_progress", book.chapterProgress);
                    json.put("operate_status", book.getOperateStatus());
                    json.put("operate_time", book.operateTime);
                    json.put("book_progress", book.bookProgress);
                    json.put("web_params", book.getWebParams());
                    // The preset check uses the numeric gid. If the lookup throws, the error is
                    // logged and the book is reported as not preset.
                    long gid = NovelUtility.parseLongOrDefault(book.gid);
                    boolean isPreset = false;
                    try {
                        isPreset = PresetBookManager.getInstance().isPresetBook(gid);
                    } catch (Exception e) {
                        Logger.error("NovelCloudSync", e.getMessage());
                        e.printStackTrace();
                    }
                    json.put("is_preset", isPreset);
                    array.put(json);
                    Logger.debug("NovelCloudSync", "NovelCloudSyncTask postdata- gid:" + book.gid + " operate_status:" + book.getOperateStatus() + " ispreset:" + isPreset);
                }
                postObject2.put("infos", array);
            }
            postObject2.put("need_preset", this.needPreset ? 1 : 0);
            if (!TextUtils.isEmpty(this.fromAction)) {
                postObject2.put("fromaction", this.fromAction);
            }
            // nodataset is sent as true on every request.
            postObject2.put("nodataset", true);
            try {
                str = postObject2.toString();
            } catch (OutOfMemoryError e3) {
                System.gc();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        list.add(new KeyValuePair<>("data", str));
        return list;
    }

    @Override
    public Object convert(TaskRequest request, TaskResponse response) {
        return "";
    }

    @Override
    public Converter<String> getConverter() {
        return this;
    }
}
