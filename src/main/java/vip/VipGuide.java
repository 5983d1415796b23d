package vip;

/** The VIP guide of the main menu: holds the host's purchase handler. */
public class VipGuide {
    public VipPurchaseHandler purchaseHandler;

    public VipPurchaseHandler getPurchaseHandler() {
        return purchaseHandler;
    }
}
