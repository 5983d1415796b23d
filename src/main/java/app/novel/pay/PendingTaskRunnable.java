/*
 * Reports cancellation to the preview view's pay callback when one is set, and does nothing
 * otherwise.
 */
package app.novel.pay;

import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class PendingTaskRunnable implements Runnable {

    public final PayPreviewView host;

    public PendingTaskRunnable(PayPreviewView host) {
        this.host = host;
    }

    public void run() {
        if (PayPreviewView.getPayCallback(host) != null) {
            PayPreviewView.getPayCallback(host).onCancel();
        }
    }
}
