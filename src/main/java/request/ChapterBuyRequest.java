/*
 * Sends a chapter purchase to the novel API as the "buy" request. buildParams packs the six
 * constructor values into one JSON "data" parameter, and convert hands the whole answer's JSON to
 * BuyStatus.parse.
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
import model.BuyStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buys chapters ("buy"): the chapter, the chapters' cids, the buy type, how many and the price of
 * one. The server's answer is the order's BuyStatus.
 */
public class ChapterBuyRequest extends AdRequestTask<BuyStatus> implements Converter<BuyStatus> {
    public final long chapterId;
    /**
     * Sent under the key "cid", while chapterId goes under "chapter_id".
     */
    public final String totalCid;
    public final String source;
    public final String buyType;
    public final int totalAmount;
    public final int oneAmount;

    public ChapterBuyRequest(long chapterId, String totalCid, String source, String buyType, int totalAmount, int oneAmount) {
        super("buy", PayApi.NOVEL);
        this.chapterId = chapterId;
        this.totalCid = totalCid;
        this.source = source;
        this.buyType = buyType;
        this.totalAmount = totalAmount;
        this.oneAmount = oneAmount;
    }

    @Override
    public Converter<BuyStatus> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        JSONObject json = new JSONObject();
        // On a JSONException the error is printed and the request still goes out with whatever
        // keys were put before it.
        try {
            json.put("chapter_id", chapterId);
            json.put("cid", totalCid);
            json.put("source", source);
            json.put("buy_type", buyType);
            json.put("total_amount", totalAmount);
            json.put("one_amount", oneAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        // For example, chapterId 7, totalAmount 3 and oneAmount 10 give "chapter_id":7,
        // "total_amount":3 and "one_amount":10 as numbers inside the data string.
        params.add(new KeyValuePair<>("data", json.toString()));
        return params;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // Parses response.json as a whole, not its first item; a null response gives null.
        return response == null ? null : BuyStatus.parse(response.json);
    }
}
