/*
 * Handles a tap on the shelf toast's button by closing the reader session and then choosing one of
 * two paths. When UbcDurationTracker.flowActive is set, it opens the full-screen float guide for
 * stopping TTS and does nothing else. Otherwise it launches the home screen on its bookshelf tab,
 * fires the reader plugin host's "exit" callback if a host exists, and logs a click event.
 */
package app.novel.shelf;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.ads.UbcDurationTracker;

import bridge.BridgeInitializer;

import config.AppConfig;

import app.lifecycle.ActivityTracker;

import jsbridge.JsCallback;

import novel.sdk.business.ui.widget.toast.ToastClickListener;

import plugin.ReaderPluginHost;

import pluginimpl.ReaderPluginHostImpl;

import reader.ReaderExitHook;
import reader.ReaderSession;

public final class AddShelfGuideToastAction implements ToastClickListener {
    public final String cid;
    public final String from;
    public final String gid;
    public final String page;
    public final String ubcValue;
    /**
     * Chooses which click log runs; BookShelfAddDialogs passes its isLegal value here, and the
     * other fields feed only the book-event log.
     */
    public final boolean addedToShelf;

    public AddShelfGuideToastAction(boolean addedToShelf, String from, String page, String ubcValue, String gid, String cid) {
        this.addedToShelf = addedToShelf;
        this.from = from;
        this.page = page;
        this.ubcValue = ubcValue;
        this.gid = gid;
        this.cid = cid;
    }

    @Override // ToastClickListener
    public void onToastClick() {
        // The reader is closed before either branch, so it ends whether the guide or the bookshelf
        // follows.
        ReaderExitHook.onExit();
        ReaderSession.finish();
        if (UbcDurationTracker.flowActive) {
            Intent intent = new Intent(ActivityTracker.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(268435456);
            ActivityTracker.getTopActivity().startActivity(intent);
        } else {
            NovelHomeActivity.launch(AppConfig.getAppContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
            ReaderPluginHost host = ReaderPluginHost.instance;
            // With no plugin host, no exit callback fires, but the click is still logged below.
            if (host != null) {
                // The bridge is made ready before the callback map is read; the "exit" callback
                // gets an empty argument array.
                BridgeInitializer.ensureReady();
                Object[] args = new Object[0];
                // Notify the reader's registered "exit" callback
                JsCallback exitCallback = ((ReaderPluginHostImpl) host).callbacks.get("exit");
                if (exitCallback != null) {
                    exitCallback.invoke(args);
                }
            }
            // A true flag logs the generic "goshelf" event; false logs a per-book event using
            // from, page, ubcValue, gid and cid.
            if (this.addedToShelf) {
                StatsLogger.logEvent("novel", "click", "addedtoshelf", "goshelf", null);
            } else {
                StatsLogger.logBookEvent(this.from, "click", this.page, "toast_gotoshelf", this.ubcValue, this.gid, this.cid);
            }
        }
    }
}
