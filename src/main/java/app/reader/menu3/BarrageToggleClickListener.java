/*
 * Click handler that toggles the barrage display. It asks BarrageManager to toggle, flips the
 * stored danmu-open flag, and sends a toast message through the novel bridge. It then logs an open
 * or close stat event, hides the mark view and marks the first child of the reader's G0() view as
 * selected.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;

import readerstate.BarrageManager;

import app.novel.shelf.StatsLogger;

import org.geometerplus.android.fbreader.FBReader;

public class BarrageToggleClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markView;

    public BarrageToggleClickListener(ReaderMarkMoreView markView) {
        this.markView = markView;
    }

    @Override
    public void onClick(View v) {
        // When ReaderUtility.isWithinInterval(500L) returns true the click is dropped entirely.
        // When the mark view has no dataSource, the click also stops before any change.
        if (!ReaderUtility.isWithinInterval(500L)) {
            if (markView.dataSource == null) return;
            BarrageManager.getInstance().onToggle();

            AdManager adManager;
            // onToggle above runs before this branch in both cases. The branch reads the old flag:
            // a closed flag becomes open with the open toast and event, and an open flag becomes
            // closed with the close toast and event.
            if (!ReaderUtility.isDanmuUserOpen()) {
                ReaderUtility.setDanmuUserOpen(Boolean.TRUE);
                adManager = ReaderUtility.getNovelBridge();
                if (adManager != null) {
                    adManager.sendMessage("NOTIFY_SHOW_MID_TOAST", "弹幕已开启");
                }
                StatsLogger.logEvent("novel", "click", "readpage", "barrage", "openbarrage");
            } else {
                ReaderUtility.setDanmuUserOpen(Boolean.FALSE);
                adManager = ReaderUtility.getNovelBridge();
                if (adManager != null) {
                    adManager.sendMessage("NOTIFY_SHOW_MID_TOAST", "弹幕已关闭");
                }
                StatsLogger.logEvent("novel", "click", "readpage", "barrage", "closebarrage");
            }

            markView.hide(true);

            // The reader or its G0() view may be null, in which case selection is skipped. The
            // mark view is already hidden by this point either way.
            FBReader reader = ReaderUtility.getFBReader();
            if (reader != null && reader.G0() != null) {
                View view = reader.G0().getChildAt(0);
                if (view != null) {
                    view.setSelected(true);
                }
            }
        }
    }
}
