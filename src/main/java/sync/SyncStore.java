/*
 * Keeps shelf books whose cloud upload failed, stored as one JSON object keyed by gid in the shelf
 * preference file, along with the time of the last successful sync. saveFailedBooks reads the
 * saved text, parses it through parseSavedBooks, and turns each book into a PendingSyncBook
 * through a JSON round trip. It then raises that book's version and writes the whole map back
 * through saveBooks.
 */
package sync;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import json.GsonParser;
import model.BaseModel;
import storage.SpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the shelf books whose upload failed, as JSON {gid: book} in the shelf preferences, and
 * the time of the last successful sync.
 */
public final class SyncStore {
    static final String PREFS = "NOVEL_SP_BOOK_SHELF";
    static final String KEY_PENDING = "key_shelf_pending_sync_books";
    static final String KEY_LAST_SYNC = "key_shelf_last_sync_time";

    private final GsonParser parser = new GsonParser();

    private static SharedPreferences prefs() {
        return SpManager.get(PREFS).prefs;
    }

    /** The saved books' JSON, "" when none are saved. */
    public static String getSavedData() {
        return prefs().getString(KEY_PENDING, "");
    }

    public void onSyncSuccess() {
        // Records only the time of the sync; the pending books stay saved.
        prefs().edit().putLong(KEY_LAST_SYNC, System.currentTimeMillis()).apply();
    }

    public boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    public boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    public GsonParser getJsonConverter() {
        return parser;
    }

    /** The saved books by gid; empty for "" or text that does not parse. */
    public Map<Long, PendingSyncBook> parseSavedBooks(String content) {
        Map<Long, PendingSyncBook> books = new HashMap<>();
        // Empty text returns an empty map without parsing it.
        if (TextUtils.isEmpty(content)) {
            return books;
        }
        try {
            JSONObject json = new JSONObject(content);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                PendingSyncBook book = parser.fromJson(json.getJSONObject(key).toString(), PendingSyncBook.class);
                // An entry that the parser turns into null is skipped, and the other entries are
                // kept.
                if (book != null) {
                    // Keys are gid strings; a key that is not a number throws
                    // NumberFormatException.
                    books.put(Long.parseLong(key), book);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // Any bad entry empties the whole result, so a later saveFailedBooks overwrites the
            // stored text with only the books it is given.
            books.clear();
        }
        return books;
    }

    public void saveBooks(String content) {
        prefs().edit().putString(KEY_PENDING, content).apply();
    }

    public void saveFailedBook(BaseModel book) {
        List<BaseModel> books = new ArrayList<>();
        books.add(book);
        saveFailedBooks(books);
    }

    /** Saves each book under its gid, one version above the entry it replaces. */
    public void saveFailedBooks(List books) {
        if (isEmptyList(books)) {
            return;
        }
        Map<Long, PendingSyncBook> saved = parseSavedBooks(getSavedData());
        for (Object item : books) {
            if (item == null) {
                continue;
            }
            // Elements must be BaseModel instances; any other type throws ClassCastException.
            BaseModel book = (BaseModel) item;
            // The toJson/fromJson round trip copies the book's serialized fields into a new
            // PendingSyncBook.
            PendingSyncBook pending = parser.fromJson(parser.toJson(book), PendingSyncBook.class);
            PendingSyncBook old = saved.get(book.gid);
            // A gid with no saved entry gets version 1, and a saved version 3 becomes 4. The same
            // gid appearing twice in one list gets 1 and then 2, because the second lookup finds
            // the first put.
            pending.version = old == null ? 1 : old.version + 1;
            saved.put(book.gid, pending);
        }
        // The whole map is written back, replacing the previously stored text.
        saveBooks(parser.toJson(saved));
    }
}
