package popup;

/**
 * Whether the shelf's toast popup is showing.
 */
public final class PopupState {
    public static boolean showing;

    public static void reset() {
        showing = false;
    }
}
