/*
 * Copies the view anchor's current width into the hosted view's minimum width. getWidth is 0 until
 * the anchor has been laid out.
 */
package app.novel.pay;

import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class ViewMinWidthRunnable implements Runnable {
    public final PayPreviewView host;

    public ViewMinWidthRunnable(PayPreviewView host) {
        this.host = host;
    }

    public void run() {
        PayPreviewView.getViewHost(this.host).setMinimumWidth(PayPreviewView.getViewAnchor(this.host).getWidth());
    }
}
