/*
 * Asks the novel API ("paypreview") for one chapter's pay preview and turns the first answer item
 * into a ChapterPayInfo through parsePayInfo. Because parsePayInfo is public and static, it can
 * also be called on JSON that did not come from this request.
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

import org.json.JSONObject;

/**
 * The pay preview of a chapter ("paypreview"): its price, discount, tag and the user's balance.
 */
public class PreviewRequest extends AdRequestTask<ChapterPayInfo> implements Converter<ChapterPayInfo> {
    public final long chapterId;

    public PreviewRequest(long chapterId) {
        super("paypreview", PayApi.NOVEL);
        this.chapterId = chapterId;
    }

    @Override
    public Converter<ChapterPayInfo> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        // The cid is written as a quoted string, so chapterId 42 gives data {"cid":"42"}.
        params.add(new KeyValuePair<>("data", "{\"cid\":\"" + chapterId + "\"}"));
        return params;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // A null response or empty items give null; a null first item also ends as null through
        // parsePayInfo.
        return response == null || response.items.isEmpty() ? null : parsePayInfo(response.items.get(0));
    }

    /** A chapter's pay info from its JSON; null for none. */
    public static ChapterPayInfo parsePayInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChapterPayInfo info = new ChapterPayInfo();
        // tag_info and discount are read as strings and handed to ChapterPayInfo's own parsers; a
        // missing key arrives there as an empty string.
        info.tagInfo = ChapterPayInfo.parseTagInfo(json.optString("tag_info"));
        info.cashBackText = json.optString("cash_back_text");
        info.needPayText = json.optString("need_pay_text");
        // Absent numeric keys read as 0 through optInt.
        info.chargeBeans = json.optInt("charge_beans");
        info.remainCount = json.optInt("remain_count");
        info.maxPayCount = json.optInt("max_pay_count");
        info.beanBalance = json.optInt("bean_balance");
        info.detail = ChapterPayInfo.parseDetail(json.optString("discount"));
        info.payAmount = json.optInt("pay_amount");
        return info;
    }
}
