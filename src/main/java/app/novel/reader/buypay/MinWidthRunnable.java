/*
 * A Runnable that, for index i, sets the i-th min-width target of a PayPopupPanel to the current
 * width of the i-th measure source.
 */
package app.novel.reader.buypay;

/**
 * 将目标视图的最小宽度设为对应源视图的宽度
 */
public class MinWidthRunnable implements Runnable {
    public final PayPopupPanel contentBinder;
    public final int i;

    public MinWidthRunnable(PayPopupPanel messageListener, int i) {
        contentBinder = messageListener;
        this.i = i;
    }

    @Override
    public void run() {
        // getWidth returns 0 until the source view has been laid out, so this only copies a real
        // width when it runs after layout.
        PayPopupPanel.getMinWidthTargets(contentBinder)[i].setMinimumWidth(PayPopupPanel.getMeasureSources(contentBinder)[i].getWidth());
    }
}
