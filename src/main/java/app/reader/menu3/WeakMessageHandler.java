/*
 * Handler for the loading view's timeout message. It refers to the LoadingView2 weakly, so a
 * queued delayed message does not keep that view reachable. On message 1 it drops other queued
 * copies and tells the presenter of the pending callback's reader view that loading timed out.
 */
package app.reader.menu3;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    public WeakReference<LoadingView2> owner;

    public WeakMessageHandler(LoadingView2 owner) {
        this.owner = new WeakReference<LoadingView2>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.owner != null) {
            LoadingView2 ctrl = this.owner.get();
            if (ctrl != null && msg.what == 1) {
                ctrl.hideHandler.removeMessages(1);
                // Nothing happens when the view has been collected, no callback is pending, or the
                // reader view has no presenter.
                if (ctrl.pendingResult != null
                        && LiteReaderView.getPresenter(ctrl.pendingResult.host.readerView) != null) {
                    LiteReaderView.getPresenter(ctrl.pendingResult.host.readerView).onLoadingTimeout();
                }
            }
        }
    }
}
