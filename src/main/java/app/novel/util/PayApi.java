package app.novel.util;

import com.ralrevo.book.constants.ConstantsKt;

/**
 * The SDK's payment endpoints. They are served by the app's own server (the setting app.base.url),
 * on its "searchbox?action=novel" API; http.HttpClient adds the request type.
 */
public final class PayApi {
    /** The cashier's prepay ("polymercashierpurchase"). */
    public static final String PURCHASE_URL = ConstantsKt.getBASE_URL() + "searchbox?action=novel";

    private PayApi() {
    }
}
