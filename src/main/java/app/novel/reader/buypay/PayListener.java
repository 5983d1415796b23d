/*
 * A marker interface with no methods. VipBannerView casts its instance to PayPopupPanel.
 */
package app.novel.reader.buypay;

public interface PayListener {
}
