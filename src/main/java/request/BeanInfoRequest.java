/*
 * Asks the novel API ("beaninfo") for a book's bean balance and recharge products, and turns the
 * first answer item into a BeanInfo. The request is its own converter: buildParams sends the gid,
 * and convert maps the JSON fields one by one, leaving absent keys at the org.json defaults.
 */
package request;

import java.util.ArrayList;
import java.util.List;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import model.BeanInfo;
import model.Product;
import novel.ad.convert.Converter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's beans ("beaninfo"): the balance texts and the recharge products offered, as a BeanInfo.
 */
public class BeanInfoRequest extends AdRequestTask<BeanInfo> implements Converter<BeanInfo> {
    public final long bookId;

    public BeanInfoRequest(long bookId) {
        super("beaninfo", PayApi.NOVEL);
        this.bookId = bookId;
    }

    @Override
    public Converter<BeanInfo> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        // The gid is written as a quoted string, so bookId 123 gives data {"gid":"123"}.
        params.add(new KeyValuePair<>("data", "{\"gid\":\"" + bookId + "\"}"));
        return params;
    }

    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        // No answer, no items or a null first item all give null rather than an empty BeanInfo.
        if (response == null || response.items.isEmpty() || response.items.get(0) == null) {
            return null;
        }
        JSONObject json = response.items.get(0);
        BeanInfo info = new BeanInfo();
        JSONArray products = json.optJSONArray("products");
        // The null check sits in the loop condition, so a missing "products" array adds no
        // products and throws nothing. Entries that are not objects are skipped.
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject item = products.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Product product = new Product();
            product.productId = item.optString("product_id");
            product.desc = item.optString("desc");
            product.price = item.optString("price");
            product.available = item.optString("available");
            product.initDefault = item.optString("init_default");
            product.tagText = item.optString("tag_text");
            product.present = item.optString("present");
            info.products.add(product);
        }
        // Missing keys give optInt's 0, optString's empty string and optBoolean's false, never an
        // exception.
        info.cashBack = json.optInt("cash_back");
        info.present = json.optString("present");
        info.coupons = json.optString("coupons");
        info.rechargeBeans = json.optString("recharge_beans");
        info.shortBeans = json.optString("short_beans");
        info.shortBeansText = json.optString("short_beans_text");
        info.chargeText = json.optString("charge_text");
        info.ext = json.optString("ext");
        info.guestMode = json.optBoolean("guest_mode");
        info.loginStatus = json.optInt("login_status");
        return info;
    }
}
