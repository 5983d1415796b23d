// Stands for the reading engine's hyperlink-word manager (org.geometerplus.fbreader.fbreader.HyperLinkTextManager):
// it holds the words the host marks as ad links and how many may show on one page.
package org.geometerplus.fbreader.fbreader;

import java.util.ArrayList;
import java.util.List;

/** The hyperlink words of the reader and the per-page limit the host sets. */
public final class HyperLinkTextManager {
    /** The words to mark as links. */
    public static final List<String> e = new ArrayList<>();
    /** How many link words one page may show. */
    public static int g = 1;
    /** The payload of the last hyperlink ad the host asked to show. */
    public static String shownAd;

    private HyperLinkTextManager() {
    }

    /** Shows the hyperlink ad the host sent: keeps its payload for the page to draw. */
    public static void f(String ad) {
        shownAd = ad;
    }
}
