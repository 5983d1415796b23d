/*
 * Click listener for the reload control. When ReaderUtility.retryCount is 2 or 3, it resets the
 * load state and dispatches the next-chapter event to the AdManager without reloading. Any other
 * count logs a refresh, calls d0 on the enclosing widget, passes that widget to the static i0, and
 * tracks the reload.
 */
package app.reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.novel.shelf.StatsLogger;
import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.menu2.ReaderUtility;

public class ReloadClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;

    public ReloadClickListener(ZLAndroidWidget.o holder) {
        this.owner = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int i = ReaderUtility.retryCount;
        // Both outcomes of the AdManager check return, so these two counts never reach the reload
        // path below.
        if (i == 2 || i == 3) {
            ReaderUtility.resetLoadState();
            AdManager adManager = BannerAdRenderer.getInstance(this.owner.this$0.getContext()).adManager;
            if (adManager != null) {
                adManager.dispatch("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", (Object) null);
                return;
            }
            return;
        }
        StatsLogger.logEvent("", "click", "reader_loading", "reader_loading_refresh", "");
        this.owner.this$0.d0();
        ZLAndroidWidget.i0(this.owner.this$0);
        ReaderUtility.trackReload("click");
    }
}
