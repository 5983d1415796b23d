/*
 * Empty order type carried by PrepayResponse and handed to startAuthRequest.
 */
package app.cashier.pay;

public class PrepayOrder {

}
