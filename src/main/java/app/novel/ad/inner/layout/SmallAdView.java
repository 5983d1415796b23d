/*
 * Small ad view with a title, an image and a sign area. Unlike the large variant it has no refresh
 * timer: startRefresh and stopRefresh only flip isRefreshing and notify the listener. Clicks on
 * the root, title and image go to the listener, and tracking is enabled.
 */
package app.novel.ad.inner.layout;

import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.ad.NovelImageLoader;

import event.AdEventListener;

import config.AppConfig;

import feature.FeatureFlags;

@SuppressLint("ViewConstructor")
public class SmallAdView extends AutoRefreshAdView {
    /**
     * The class declares no setter for imageUrl or listener, since both are public fields.
     * imageUrl is read only by loadExtraContent.
     */
    public String imageUrl;

    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerSignView signView;

    // 广告事件监听
    public AdEventListener listener;

    public SmallAdView(boolean noCache) {
        super(AppConfig.getContext(), null, noCache);
    }

    /**
     * Static accessor that returns null until listener is assigned.
     */
    public static AdEventListener getListener(SmallAdView view) {
        return view.listener;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
        // 自定义属性处理（可选）
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_small;
    }

    @Override
    public void findViews() {
        titleView = (NovelAdInnerTitleView) findViewById(R.id.inner_ad_title);
        imageView = (NovelContainerImageView) findViewById(R.id.inner_ad_image);
        signView = (NovelAdInnerSignView) findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void setupListeners() {
        setOnClickListener(this);
        if (titleView != null) titleView.setOnClickListener(this);
        if (imageView != null) imageView.setOnClickListener(this);
    }

    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public void loadExtraContent() {
        FeatureFlags.isEnabled();
        if (imageView != null) {
            // When called from the base constructor, imageUrl is still null because the field
            // cannot be assigned before construction ends.
            NovelImageLoader.loadNovelImage(imageView, imageUrl, !noCache);
        }
    }

    @Override
    public void startRefresh() {
        // Repeated calls leave the flag true and fire onStart each time, and nothing is scheduled.
        if (!isRefreshing) {
            isRefreshing = true;
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void stopRefresh() {
        // Called without a prior start, this still fires onStop.
        isRefreshing = false;
        // Notify listener about the stop
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onClick(View view) {
        // An unmatched view, the root included, is reported as onAdClick.
        if (view == titleView) {
            // 点击标题事件
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (view == imageView) {
            // 点击图片事件
            if (listener != null) {
                listener.onImageClick();
            }
        } else {
            // 点击广告事件
            if (listener != null) {
                listener.onAdClick();
            }
        }
    }

}
