/*
 * Maps the JSON keys is_login and order onto loginState and order.
 */
package app.cashier.pay;

import sdk.base.lib.external.json.annotations.JsonKey;

public class PrepayResponse {

    @JsonKey("is_login")
    public int loginState;

    @JsonKey("order")
    public PrepayOrder order;

}
