/*
 * Base for the inner ad views. The constructor runs a fixed sequence of hooks that subclasses fill
 * in: attributes, layout inflation, view lookup, binding, optional extra content, listeners and
 * optional tracking. When isTrackingEnabled returns true, the AdUrlHandler registration follows
 * the window: it is redone on attach and removed on detach.
 */
package app.novel.ad.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ef.AdUrlHandler;

import tracking.TrackingCallback;

import app.novel.ui.Logger;

import feature.FeatureFlags;

public abstract class AdBaseView extends RelativeLayout implements View.OnClickListener {
    public boolean noCache;

    public Context context;

    /**
     * These hooks run inside this constructor, before any subclass field initializer runs.
     * Subclass fields filled by the hooks must therefore have no initializers, or those values
     * would be overwritten as soon as this returns. noCache is stored first so the hooks can read
     * it, but context is assigned only after initAttributes.
     */
    public AdBaseView(Context context, AttributeSet attrs, boolean noCache) {
        super(context, attrs);
        this.noCache = noCache;
        initAttributes(attrs);
        this.context = context;

        int layoutId = getLayoutId();
        // A layout id of 0 skips inflation, so findViews then searches an empty layout.
        if (layoutId != 0) {
            LayoutInflater.from(this.context).inflate(layoutId, this, true);
        }

        findViews();
        bindViews();

        if (hasExtraContent()) {
            loadExtraContent();
        }

        setupListeners();

        if (isTrackingEnabled()) {
            startTracking();
        }
    }

    /**
     * 初始化属性
     */
    public abstract void initAttributes(AttributeSet attrs);

    /**
     * 获取布局 ID
     */
    public abstract int getLayoutId();

    /**
     * 查找控件
     */
    public abstract void findViews();

    /**
     * 绑定控件
     */
    public abstract void bindViews();

    /**
     * 设置监听器
     */
    public abstract void setupListeners();

    /**
     * 是否启用追踪
     */
    public boolean isTrackingEnabled() {
        return false;
    }

    /**
     * 是否需要加载额外内容
     */
    public boolean hasExtraContent() {
        return true;
    }

    /**
     * 加载额外内容
     */
    public abstract void loadExtraContent();

    /**
     * 注册追踪回调
     */
    public final void startTracking() {
        AdUrlHandler.register(this, new TrackingCallback(this));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 获取 Feature 开关
     */
    public boolean isFeatureEnabled() {
        return FeatureFlags.isEnabled();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unregistering first keeps a re-attached view from holding two registrations. A failure
        // there is only logged, so the fresh registration still runs.
        if (isTrackingEnabled()) {
            try {
                AdUrlHandler.unregister(AdBaseView.this);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
            AdUrlHandler.register(AdBaseView.this, new TrackingCallback(AdBaseView.this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (isTrackingEnabled()) {
            AdUrlHandler.unregister(AdBaseView.this);
        }
        super.onDetachedFromWindow();
    }

}
