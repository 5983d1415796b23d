/*
 * Debounced click handler that opens the book introduction through the mark view's bridge, logs
 * two stat events and hides the mark view.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import app.reader.AdManager;
import app.reader.stat.StatEvent;
import app.reader.menu2.ReaderUtility;

import app.novel.shelf.StatsLogger;

public class MoreIntroClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markView;

    public MoreIntroClickListener(ReaderMarkMoreView view) {
        this.markView = view;
    }

    @Override
    public void onClick(View v) {
        if (!ReaderUtility.isWithinInterval(500L)) {

            // A null bridge skips only the open step; logging and hiding still run. Clicks for
            // which isWithinInterval(500L) is true do nothing at all.
            AdManager bridge = markView.bridge;
            if (bridge != null) {
                bridge.openIntroduction(markView.getBookInfo());
            }

            StatsLogger.logEvent(
                    StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                    "reader_setting",
                    "brief_introduction");

            StatsLogger.logEvent("novel", "click", "reader_setting", "more_intro", "");
            markView.hide(true);
        }
    }
}
