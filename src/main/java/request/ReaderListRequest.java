/*
 * Asks the novel API ("buylist") for the chapters of a book that can be bought from a given
 * chapter on, and turns the first answer item into a ChapterBuyDetail. buildParams packs gid, cid,
 * source and from into one JSON "data" parameter. convert copies the counts and texts, wraps
 * cash_back in a VipBanner and builds one ChapterDetail per "chapters" entry.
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
import model.VipBanner;
import novel.buy.model.ChapterBuyDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buy list of a book from a chapter on ("buylist"): the chapters that can be bought with their
 * prices and discounts, and the user's balance, as a ChapterBuyDetail.
 */
public class ReaderListRequest extends AdRequestTask<ChapterBuyDetail> implements Converter<ChapterBuyDetail> {
    public final long bookId;
    public final String cid;
    public final String source;
    public final int from;

    public ReaderListRequest(long bookId, String cid, String source, int from) {
        super("buylist", PayApi.NOVEL);
        this.bookId = bookId;
        this.cid = cid;
        this.source = source;
        this.from = from;
    }

    @Override
    public Converter<ChapterBuyDetail> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        JSONObject json = new JSONObject();
        try {
            // gid goes in as a JSON number, so bookId 123 gives "gid":123. A JSONException is
            // printed, and the data is sent with only the keys put before it.
            json.put("gid", bookId);
            json.put("cid", cid);
            json.put("source", source);
            json.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        params.add(new KeyValuePair<>("data", json.toString()));
        return params;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // No answer, no items or a null first item give null.
        if (response == null || response.items.isEmpty() || response.items.get(0) == null) {
            return null;
        }
        JSONObject json = response.items.get(0);
        ChapterBuyDetail detail = new ChapterBuyDetail();
        detail.chapterCount = json.optInt("chapter_count");
        detail.maxPayChapterCount = json.optInt("max_pay_chapter_count");
        JSONObject cashBack = json.optJSONObject("cash_back");
        // Without a "cash_back" object, the banner is null.
        detail.cashBackInfo = cashBack != null ? new VipBanner(cashBack) : null;
        detail.beanBalance = json.optString("bean_balance");
        detail.needPayText = json.optString("need_pay_text");
        // Set before the loop, so the list is empty, not null, when "chapters" is missing.
        detail.chapterDetails = new ArrayList<>();
        JSONArray chapters = json.optJSONArray("chapters");
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            // Each entry is read with optString, so an entry that is a JSON object reaches the
            // ChapterDetail constructor as its JSON text.
            detail.chapterDetails.add(new ChapterBuyDetail.ChapterDetail(chapters.optString(i)));
        }
        return detail;
    }
}
