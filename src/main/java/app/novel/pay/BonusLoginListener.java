/*
 * Listens for login events for a BonusPreviewManager and logs each one under the
 * BonusPreviewManager tag.
 */
package app.novel.pay;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;

import login.LoginEvent;
import app.novel.ui.Logger;
import novel.sdk.core.account.login.LoginListener;

public class BonusLoginListener implements LoginListener {
    public final BonusPreviewManager manager;

    public BonusLoginListener(BonusPreviewManager manager) {
        this.manager = manager;
    }

    public void onEvent(Object _event) {
        // The cast assumes the event bus delivers only LoginEvent objects here. Any other type
        // fails with ClassCastException.
        LoginEvent event = (LoginEvent) _event;
        Logger.log("BonusPreviewManager", "onLoginEvent");
        if (event != null) {
            throw null;
        }
    }
}
