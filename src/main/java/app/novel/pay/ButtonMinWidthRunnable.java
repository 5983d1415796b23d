/*
 * Copies the button anchor's current width into the button view's minimum width. getWidth is 0
 * until the anchor has been laid out.
 */
package app.novel.pay;

import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class ButtonMinWidthRunnable implements Runnable {
    public final PayPreviewView host;

    public ButtonMinWidthRunnable(PayPreviewView host) {
        this.host = host;
    }

    public void run() {
        PayPreviewView.getButtonView(this.host).setMinimumWidth(PayPreviewView.getButtonAnchor(this.host).getWidth());
    }
}
