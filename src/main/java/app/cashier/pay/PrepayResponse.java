package app.cashier.pay;

import core.common.sdk.lib.json.annotation.JsonKey;

public class PrepayResponse {

    /**
     * Read from "is_login"; the prepay callbacks treat 0 as not logged in.
     */
    @JsonKey("is_login")
    public int loginState;

    @JsonKey("order")
    public PrepayOrder order;

}
