package ad;

/**
 * Told of taps on the free-ad tips view: its picture and its close button.
 */
public interface BuyFreeAdListener {
    void onImageClick();

    void onClose();
}
