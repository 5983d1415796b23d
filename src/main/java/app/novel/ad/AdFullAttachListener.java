/*
 * Attach listener that showAd installs once an ad has been built. On attach it repeats the basic
 * steps (page view, theme subscription, night mode, reward-not-complete subscription) and also
 * subscribes for the reward-complete event with the captured reward info. For hosts not flagged
 * illegal it also reports an entrance page and a show event. On detach it removes the same three
 * subscriptions.
 */
package app.novel.ad;

import android.view.View;

import common.PlayerHelper;
import app.novel.shelf.StatsLogger;
import eventcenter.EventCenter;
import novel.sdk.story.reward.RewardInfo;
import novel.sdk.core.ad.stat.type.PageType;
import novel.ad.report.AdStatsReporter;
import theme.ThemeUtils;

public class AdFullAttachListener implements View.OnAttachStateChangeListener {

    public final ReaderAdHost host;
    public final RewardInfo rewardInfo;

    public AdFullAttachListener(ReaderAdHost host, RewardInfo rewardInfo) {
        this.host = host;
        this.rewardInfo = rewardInfo;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdHost.refreshPv(host);
        ReaderAdHost.subscribeTheme(host);
        // This only subscribes; the success dialog opens later, when the reward-complete event
        // arrives.
        ReaderAdHost.showRewardDialog(host, rewardInfo);
        host.onThemeChanged(ThemeUtils.isNightMode());
        ReaderAdHost.startAdSession(host);
        if (!ReaderAdHost.isIllegalHost(host)) {
            AdStatsReporter.reportPage(PageType.ENTRANCE, ReaderAdHost.getAdItem(host).info.statKey);
            StatsLogger.reportEvent(PlayerHelper.getStatSource(true),
                    "show", "afd", "1086", "addetailurl", null, "encourage");
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventCenter.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventCenter.getInstance().unregister(host);
        EventCenter.getInstance().unregister(ReaderAdHost.eventTag);
    }
}
