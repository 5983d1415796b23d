package app.reader.menu2;

import java.util.HashSet;
import java.util.Set;

/** The pay preview over a chapter that must be bought: whether it shows, and the chapters it keeps free of ads. */
public class PayPreviewController {
    public final Set<Integer> excludedChapters = new HashSet<>();
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    /** R: the pay button of an unpaid chapter was pressed (PaidClickListener): the preview gives way to the purchase. */
    public void R() {
        showing = false;
    }
}
