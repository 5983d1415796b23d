/*
 * Holds a BubbleTip in state, created with a null argument whenever a holder is constructed.
 */
package app.reader.menu3;

public class ReaderStateHolder {
    public BubbleTip state = new BubbleTip(null);

    public ReaderStateHolder(BubbleShowRunnable ref) {
    }
}
