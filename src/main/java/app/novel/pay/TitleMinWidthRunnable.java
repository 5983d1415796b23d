/*
 * Copies the title anchor's current width into the title view's minimum width. getWidth is 0 until
 * the anchor has been laid out.
 */
package app.novel.pay;

import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class TitleMinWidthRunnable implements Runnable {
    public final PayPreviewView host;

    public TitleMinWidthRunnable(PayPreviewView host) {
        this.host = host;
    }

    public void run() {
        PayPreviewView.getTitleView(this.host).setMinimumWidth(PayPreviewView.getTitleAnchor(this.host).getWidth());
    }
}
