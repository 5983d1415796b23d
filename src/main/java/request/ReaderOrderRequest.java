/*
 * Builds the "buyorder" request on the NOVEL pay API for buying chapters of a book, and turns its
 * answer into a ChapterPayInfo. The constructor fixes every request value, buildParams packs them
 * into one JSON object sent as the single "data" parameter, and getCallback hands back this same
 * instance as the converter. convert then reads the first item of the answer through
 * PreviewRequest.parsePayInfo.
 */
package request;

import java.util.ArrayList;
import java.util.List;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import novel.ad.convert.Converter;
import novel.buy.model.ChapterPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order of some chapters of a book ("buyorder"): what buying amount chapters from the chapter
 * costs, as a ChapterPayInfo.
 */
public class ReaderOrderRequest extends AdRequestTask<ChapterPayInfo> implements Converter<ChapterPayInfo> {
    public final long bookId;
    public final String cid;
    public final String source;
    public final int amount;
    public final int chapterId;

    public ReaderOrderRequest(long bookId, String cid, String source, int amount, int chapterId) {
        super("buyorder", PayApi.NOVEL);
        this.bookId = bookId;
        this.cid = cid;
        this.source = source;
        this.amount = amount;
        this.chapterId = chapterId;
    }

    @Override
    public Converter<ChapterPayInfo> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        JSONObject json = new JSONObject();
        try {
            // The book id goes out under the key "gid", not "bookId".
            json.put("gid", bookId);
            json.put("cid", cid);
            json.put("source", source);
            json.put("amount", amount);
            json.put("chapter_id", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Capacity 1, since everything travels in the single "data" entry.
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        params.add(new KeyValuePair<>("data", json.toString()));
        return params;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // A null answer or an empty item list gives null. Any items after the first are ignored.
        return response == null || response.items.isEmpty() ? null : PreviewRequest.parsePayInfo(response.items.get(0));
    }
}
