/*
 * Toast click handler that closes the reader session and then either opens the full-screen
 * stop-TTS float guide, when UbcDurationTracker.flowActive is set, or launches the home screen on
 * its bookshelf tab. Unlike AddShelfGuideToastAction, it fires no plugin exit callback and logs
 * nothing.
 */
package app.novel.shelf;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.ads.UbcDurationTracker;

import config.AppConfig;

import app.lifecycle.ActivityTracker;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;

import novel.sdk.business.ui.widget.toast.ToastClickListener;

import reader.ReaderExitHook;
import reader.ReaderSession;

public final class GotoShelfGuideAction implements ToastClickListener {
    public final ToastBuilder toast;
    public final boolean isAdded;

    public GotoShelfGuideAction(ToastBuilder toastBuilder, boolean isAdded) {
        this.toast = toastBuilder;
        this.isAdded = isAdded;
    }

    @Override // ToastClickListener
    public void onToastClick() {
        // The reader is closed first in both branches.
        ReaderExitHook.onExit();
        ReaderSession.finish();
        if (UbcDurationTracker.flowActive) {
            Intent intent = new Intent(ActivityTracker.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(268435456);
            ActivityTracker.getTopActivity().startActivity(intent);
            // Returning here keeps the bookshelf launch from also running after the guide opens.
            return;
        }
        NovelHomeActivity.launch(AppConfig.getAppContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
    }
}
