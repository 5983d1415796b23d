package app.reader.menu3;

/** Told by the VIP purchase flow when the purchase is done, so the page reloads. */
public interface ReaderPageCallback {
    void onPurchased();
}
