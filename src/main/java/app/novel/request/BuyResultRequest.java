/*
 * Asks the novel API for an order's state, sending the order id and source as the "data" JSON, and
 * converts the answer itself. The answer's buyresult object is wrapped again so that the parser
 * shared with BuyRequest can read it.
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
 * The state of an order ("buyresult") by its id and source, as a BuyStatus ("1": paid).
 */
public class BuyResultRequest extends AdRequestTask<BuyStatus> implements Converter<BuyStatus> {
    public final String orderId;
    public final String source;

    public BuyResultRequest(String orderId, String source) {
        super("buyresult", PayApi.NOVEL);
        this.orderId = orderId;
        this.source = source;
    }

    @Override
    public Converter<BuyStatus> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        JSONObject json = new JSONObject();
        try {
            // The order id goes under "na_orderid"; a null id or source leaves its key out.
            json.put("na_orderid", orderId);
            json.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        params.add(new KeyValuePair<>("data", json.toString()));
        return params;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // Each missing level gives null: no answer, no JSON, no "novel" object or no "buyresult"
        // object.
        if (response == null || response.json == null) {
            return null;
        }
        // The answer holds the order under novel.buyresult.data, read as BuyStatus reads novel.buy.data.
        JSONObject novel = response.json.optJSONObject("novel");
        JSONObject result = novel != null ? novel.optJSONObject("buyresult") : null;
        if (result == null) {
            return null;
        }
        // A new object is built for the wrapper, so the answer's own JSON is not changed.
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put("novel", new JSONObject().put("buy", result));
        } catch (JSONException e) {
            // A failed put gives null rather than a partly built status.
            return null;
        }
        return BuyStatus.parse(wrapped);
    }
}
