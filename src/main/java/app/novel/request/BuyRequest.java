/*
 * Packs the purchase fields into one JSON object, which is sent as the only "data" parameter of
 * the "buy" request to the novel API. The answer is parsed into a BuyStatus by this request's own
 * converter. The six-argument constructor buys chapters by passing product type 0 to the full one.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import model.BuyStatus;
import novel.ad.convert.Converter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase ("buy"): chapters of a book (whole book, one chapter) or, with a product type, the
 * free-ad offer. The server's answer is the order's BuyStatus ("-1": the pay page is needed first).
 */
public class BuyRequest extends AdRequestTask<BuyStatus> implements Converter<BuyStatus> {
    public final long chapterId;
    public final String cid;
    public final String source;
    public final String buyType;
    public final String priceType;
    public final int amount;
    /** What is bought: 0 chapters, else a product such as the free-ad offer (5). */
    public final int productType;

    public BuyRequest(long chapterId, String cid, String source, String buyType, String priceType, int amount) {
        this(chapterId, cid, source, buyType, priceType, amount, 0);
    }

    public BuyRequest(long chapterId, String cid, String source, String buyType, String priceType, int amount, int productType) {
        super("buy", PayApi.NOVEL);
        this.chapterId = chapterId;
        this.cid = cid;
        this.source = source;
        this.buyType = buyType;
        this.priceType = priceType;
        this.amount = amount;
        this.productType = productType;
    }

    @Override
    public Converter<BuyStatus> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        // Each field goes under its snake_case key, e.g. chapter 12 and amount 1 give chapter_id
        // 12 and amount 1. A null cid, source, buyType or priceType leaves its key out, since
        // JSONObject.put removes the key for a null value.
        JSONObject json = new JSONObject();
        try {
            json.put("chapter_id", chapterId);
            json.put("cid", cid);
            json.put("source", source);
            json.put("buy_type", buyType);
            json.put("price_type", priceType);
            json.put("amount", amount);
            json.put("product_type", productType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        params.add(new KeyValuePair<>("data", json.toString()));
        return params;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // The JSON of any non-null answer is handed to BuyStatus.parse as it is.
        return response == null ? null : BuyStatus.parse(response.json);
    }
}
