/*
 * Completes the last-page data request. A type-0 event carrying exactly one ConnectionState
 * updates the reader's connection state from it, then tries to show the last page with the
 * reader's stored command. Any other event, or the absence of a reader instance, is ignored.
 */
package ui.lastpage;

import reader.sdk.engine.runtime.event.EventListener;

import novel.reader.ReaderApplication;

import novelsdk.core.lib.reader.ConnectionState;
import app.reader.menu2.ReaderUtility;

public final class CatalogUpdateListener implements EventListener {

    @Override
    public void onEvent(int eventType, Object... args) {
        ReaderApplication readerInstance = ReaderUtility.getReaderInstance();
        if (readerInstance == null) {
            return;
        }
        if (eventType == 0 && args != null && args.length == 1 && (args[0] instanceof ConnectionState)) {
            readerInstance.updateConnectionState(((ConnectionState) args[0]).content);
            LastPageHelper.showLastPage(readerInstance.lastPageCmd);
        }
    }
}
