/*
 * Ties reward event listeners to the ad view's window attachment. Attaching registers the success
 * listener with the host's current jiliTextData and the not-complete listener; detaching
 * unregisters both of their keys plus the theme-change tag.
 */
package app.tallatra;

import android.view.View;

import eventcenter.EventCenter;

public class AdViewAttachListener implements View.OnAttachStateChangeListener {

    public final TallaTraAdManager host;

    public AdViewAttachListener(TallaTraAdManager host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        host.registerRewardListener(host.jiliTextData);
        host.registerRewardNotComplete();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventCenter.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventCenter.getInstance().unregister(host);
        EventCenter.getInstance().unregister(TallaTraAdManager.rewardKey);
    }
}
