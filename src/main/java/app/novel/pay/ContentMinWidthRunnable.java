/*
 * Copies the content anchor's current width into the content view's minimum width. getWidth is 0
 * until the anchor has been laid out.
 */
package app.novel.pay;

import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class ContentMinWidthRunnable implements Runnable {
    public final PayPreviewView host;

    public ContentMinWidthRunnable(PayPreviewView host) {
        this.host = host;
    }

    public void run() {
        PayPreviewView.getContentView(this.host).setMinimumWidth(PayPreviewView.getContentAnchor(this.host).getWidth());
    }
}
