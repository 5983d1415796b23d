/*
 * Parses the recommendation reply by reading root.novel.data and turning each object element into
 * a NovelRecommendBookInfo through fromJson.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NovelRecommendBookInfo;
import novel.ad.ResponseParser;

public final class NovelListParser implements ResponseParser {

    @Override
    public Object parse(JSONObject root) {
        // Null when root, the novel object or the data array is missing, or when the array is
        // empty. Otherwise it is a list, which can still be empty if every element is skipped.
        List<NovelRecommendBookInfo> result = null;
        JSONObject data = root == null ? null : root
                .optJSONObject("novel");
        if (data != null) {
            JSONArray books = data.optJSONArray("data");
            if (books != null && books.length() > 0) {
                int size = books.length();
                result = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    try {
                        Object item = books.get(i);
                        // Non-object elements and entries for which fromJson returns null are
                        // skipped. A JSONException on one index skips only that index.
                        if (item instanceof JSONObject) {
                            NovelRecommendBookInfo book = NovelRecommendBookInfo
                                    .fromJson((JSONObject) item);
                            if (book != null) {
                                result.add(book);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }
}
