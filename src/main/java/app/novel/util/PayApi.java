package app.novel.util;

import com.ralrevo.book.constants.ConstantsKt;

/**
 * The SDK's payment endpoints. They are served by the app's own server (the setting app.base.url),
 * on its "searchbox?action=novel" API; http.HttpClient adds the request type.
 */
public final class PayApi {
    /** The cashier's prepay ("polymercashierpurchase"). */
    public static final String PURCHASE_URL = ConstantsKt.getBASE_URL() + "searchbox?action=novel";

    /**
     * The API numbers of the SDK's requests to that API (app.novel.util.AdRequestTask); the server
     * tells the requests apart by their type.
     */
    public static final int NOVEL = 1500;
    public static final int COMMENT = 1501;
    public static final int PRESS = 1502;
    public static final int REDIRECT = 1503;
    public static final int ERROR_API = 1504;
    public static final int REWARD_API = 1505;
    public static final int SHELF_CLOUD_SYNC = 1506;
    public static final int BASE_AD_REQUEST_URL = 1507;
    public static final int BANNER_AD = 1508;

    private PayApi() {
    }
}
