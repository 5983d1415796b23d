/*
 * Reads a recommended book from a JSON object: scalar keys go straight into public fields, and the
 * pics array is filtered down to its string entries; toString prints every field.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelRecommendBookInfo {

    public long gid;

    public String bookName;

    public String author;

    public String coverImg;

    public String category;

    public List<String> pics;

    public String title;

    public static NovelRecommendBookInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        NovelRecommendBookInfo book = new NovelRecommendBookInfo();
        // These opt getters do not throw: a missing gid gives 0 and a missing string key gives an
        // empty string, so only a null json yields a null result.
        book.gid = json.optLong("gid");
        book.bookName = json.optString("book_name");
        book.author = json.optString("author");
        book.coverImg = json.optString("cover_img");
        book.category = json.optString("category");
        book.title = json.optString("title");

        // pics stays null, not an empty list, when the array is missing, is not an array, or has
        // no entries.
        List<String> pics = null;
        JSONArray jsonArray = json.optJSONArray("pics");
        if (jsonArray != null && jsonArray.length() > 0) {
            int size = jsonArray.length();
            pics = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                try {
                    Object obj = jsonArray.get(i);
                    // Non-string items are skipped, so ["a", 3, "b"] becomes [a, b], and an array
                    // of only numbers gives an empty list rather than null.
                    if (obj instanceof String) {
                        pics.add((String) obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        book.pics = pics;

        return book;
    }

    @Override
    public String toString() {
        return "NovelRecommendBookInfo{"
            + "gid=" + gid
            + ", bookName='" + bookName + '\''
            + ", author='" + author + '\''
            + ", coverImg='" + coverImg + '\''
            + ", category='" + category + '\''
            + ", pics=" + pics
            + ", title='" + title + '\''
            + '}';
    }
}
