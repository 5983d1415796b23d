package app.reader.menu3;

import android.view.View;

/** Builds a bubble tip: anchor and text, then build() (or show()). */
public class BubbleTipBuilder {
    public final BubbleTip tip;

    /** Builds into the given tip, or a new one when null. */
    public BubbleTipBuilder(BubbleTip tip) {
        this.tip = tip != null ? tip : new BubbleTip(null);
    }

    public BubbleTipBuilder anchor(View anchor) {
        BubbleTip.setAnchor(tip, anchor);
        return this;
    }

    public BubbleTipBuilder text(String text) {
        BubbleTip.setText(tip, text);
        return this;
    }

    public BubbleTip build() {
        return tip;
    }
}
