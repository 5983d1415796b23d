package reader.ad;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The ad page shown before a chapter in scroll reading: once the reader scrolls onto it, a
 * countdown (3 s) runs before reading goes on.
 */
public final class PreChapterAd {
    /** The host has the pre-chapter ad on. */
    public static boolean enabled;
    /** An ad page stands before the coming chapter. */
    public static boolean active;
    /** The countdown of the ad page runs. */
    public static boolean countingDown;
    /** The list the ad page was reached in. */
    public static WeakReference<View> list;

    private PreChapterAd() {
    }

    /** Whether the ad page may start its countdown for the chapter at offset (0 = the current one). */
    public static boolean canShowPreChapterAd(int offset) {
        return enabled && active && offset == 0;
    }

    /** Keeps the list the ad page was reached in. */
    public static void attach(View listView) {
        list = new WeakReference<>(listView);
    }

    /** Shows the ad container in front, ready for the countdown. */
    public static void prepareAdContainer(View container) {
        container.setVisibility(View.VISIBLE);
        container.bringToFront();
    }
}
