/*
 * Adds the refresh state that subclasses manage (a Handler, the Runnable it posts and a running
 * flag). Each subclass must supply its own startRefresh and stopRefresh.
 */
package app.novel.ad.inner.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import app.novel.ad.inner.AdBaseView;

public abstract class AutoRefreshAdView extends AdBaseView {

    public Handler refreshHandler;
    public Runnable refreshTask;
    public boolean isRefreshing;

    public AutoRefreshAdView(Context context, AttributeSet attrs, boolean noCache) {
        super(context, attrs, noCache);
    }

    /**
     * 开始刷新
     */
    public abstract void startRefresh();

    /**
     * 停止刷新
     */
    public abstract void stopRefresh();

}
