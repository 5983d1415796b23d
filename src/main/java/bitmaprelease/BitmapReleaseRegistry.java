package bitmaprelease;

/** Holds the listener that released ad bitmaps are handed to; none by default. */
public final class BitmapReleaseRegistry {
    public static volatile BitmapReleaseListener listener;

    private BitmapReleaseRegistry() {
    }
}
