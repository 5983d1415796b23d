/*
 * Ties the basic ad root to the window. On attach it reports a page view, subscribes to theme
 * changes, applies the current night mode and subscribes to reward-not-complete events. On detach
 * it drops the subscriptions under the theme tag, the host and the shared event tag.
 */
package app.novel.ad;

import android.view.View;

import eventcenter.EventCenter;
import theme.ThemeUtils;

public class AdBasicAttachListener implements View.OnAttachStateChangeListener {

    public final ReaderAdHost host;

    public AdBasicAttachListener(ReaderAdHost host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdHost.refreshPv(host);
        ReaderAdHost.subscribeTheme(host);
        host.onThemeChanged(ThemeUtils.isNightMode());
        ReaderAdHost.startAdSession(host);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventCenter.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventCenter.getInstance().unregister(host);
        EventCenter.getInstance().unregister(ReaderAdHost.eventTag);
    }
}
