/*
 * Copies the anchor view's current width into the host view's minimum width. getWidth is 0 until
 * the anchor has been laid out.
 */
package app.novel.pay;

import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class HostMinWidthRunnable implements Runnable {
    public final PayPreviewView host;

    public HostMinWidthRunnable(PayPreviewView host) {
        this.host = host;
    }

    public void run() {
        PayPreviewView.getHostView(this.host).setMinimumWidth(PayPreviewView.getAnchorView(this.host).getWidth());
    }
}
