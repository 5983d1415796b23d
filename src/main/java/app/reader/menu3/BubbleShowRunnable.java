/*
 * Places a bubble tip and brings it in: measures the bubble, moves it to coordinates computed for
 * the tip's position, animates it in, marks it showing and arms the dismiss timeout.
 */
package app.reader.menu3;

import android.view.View;

/** Runs once the anchor is laid out: places the bubble by its anchor, fades it in and starts the timeout. */
public class BubbleShowRunnable implements Runnable {
    public final BubbleTip tip;

    public BubbleShowRunnable(BubbleTip tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        View bubble = BubbleTip.getBubbleView(tip);
        // Without a bubble view or container there is nothing to place, so the run ends before any
        // timeout starts.
        if (bubble == null || BubbleTip.getContainer(tip) == null) {
            return;
        }
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] xy = BubbleTip.computePositionFor(tip, BubbleTip.getPosition(tip));
        bubble.setX(xy[0]);
        bubble.setY(xy[1]);
        bubble.setVisibility(View.VISIBLE);
        float t = BubbleTip.getTranslation(tip);
        // Position 1 passes the translation negated; any other position passes it as is.
        BubbleTip.animateIn(tip, bubble, BubbleTip.getPosition(tip) == 1 ? -t : t, 0f);
        BubbleTip.setShowing(tip, true);
        if (BubbleTip.getTimeoutHandler(tip) != null) {
            BubbleTip.getTimeoutHandler(tip).sendEmptyMessageDelayed(0, BubbleTip.getTimeoutMillis(tip));
        }
    }
}
