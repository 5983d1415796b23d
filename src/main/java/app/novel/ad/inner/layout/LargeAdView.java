/*
 * Large single-image ad view with a title, an image, a detail button and a sign area. Clicks on
 * the root and child views, sign-area callbacks and refresh changes all become calls on one
 * optional AdEventListener. startRefresh posts a LargeRefreshTask once through a fresh Handler
 * after the listener's interval, and stopRefresh cancels it. The chaining setters fill in content
 * after construction.
 */
package app.novel.ad.inner.layout;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.ad.NovelImageLoader;
import app.novel.ui.Logger;

import event.AdEventListener;

import support.LargeRefreshTask;

import config.AppConfig;

@SuppressLint("ViewConstructor")
public class LargeAdView extends AutoRefreshAdView {
    /**
     * Read by loadExtraContent, which runs during construction while this is still null because no
     * setter can have run yet. The image is actually loaded by setImageUrl.
     */
    public String imageUrl;

    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerDetailBtnView detailButton;
    public NovelAdInnerSignView signView;

    // 广告事件监听
    public AdEventListener listener;

    public LargeAdView(boolean noCache) {
        super(AppConfig.getContext(), null, noCache);
    }

    public static NovelAdInnerDetailBtnView getDetailButton(LargeAdView view) {
        return view.detailButton;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
        // 自定义属性处理（可选）
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large;
    }

    @Override
    public void findViews() {
        titleView = (NovelAdInnerTitleView) findViewById(R.id.inner_ad_title);
        imageView = (NovelContainerImageView) findViewById(R.id.inner_ad_image);
        detailButton = (NovelAdInnerDetailBtnView) findViewById(R.id.inner_detail_btn_view);
        signView = (NovelAdInnerSignView) findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void bindViews() {
        if (detailButton != null) {
            detailButton.setCallback(new DetailCallback(this));
        }
    }

    @Override
    public void setupListeners() {
        // The root registers itself too, so a tap outside the title, image and detail button
        // reaches onClick and falls into the onAdClick branch.
        setOnClickListener(this);
        if (titleView != null) titleView.setOnClickListener(this);
        if (imageView != null) imageView.setOnClickListener(this);
        if (detailButton != null) detailButton.setOnClickListener(this);
    }

    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public void loadExtraContent() {
        if (imageView != null) {
            NovelImageLoader.loadNovelImage(imageView, imageUrl, !noCache);
        }
    }

    @Override
    public void startRefresh() {
        // A second call while already refreshing skips scheduling and only repeats onStart.
        if (!isRefreshing) {
            isRefreshing = true;
            try {
                // Cancels a task still pending from an earlier run before the task and handler are
                // replaced. After stopRefresh the handler is null, so this step is skipped.
                if (refreshHandler != null && refreshTask != null) {
                    // 移除旧的Runnable
                    refreshHandler.removeCallbacks(refreshTask);
                }
                refreshTask = new LargeRefreshTask(this);
                // The no-argument Handler binds to the calling thread's Looper and throws on a
                // thread without one; the catch only logs the failure.
                refreshHandler = new Handler();
                // Schedule the refresh task
                int interval = listener != null ? listener.getRefreshInterval() : 3000;
                // Example: a listener returning 5000 delays the first run by 5 s, and with no
                // listener the delay is 3000 ms. The task is posted once here.
                refreshHandler.postDelayed(refreshTask, interval);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }

        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void stopRefresh() {
        // The pending task is removed and the handler dropped, but refreshTask is kept; the next
        // startRefresh replaces it.
        isRefreshing = false;
        // Notify listener about the stop
        if (listener != null) {
            listener.onStop();
        }
        // Remove refresh handler callbacks
        if (refreshHandler != null && refreshTask != null) {
            refreshHandler.removeCallbacks(refreshTask);
        }
        refreshHandler = null;
        if (detailButton != null) {
            detailButton.k();
        }
    }

    // ==== 封装入口方法

    public LargeAdView setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public LargeAdView setTitle(String title) {
        if (titleView != null) {
            titleView.c(title);
        }
        return this;
    }

    public LargeAdView setImageUrl(String url) {
        this.imageUrl = url;
        if (imageView != null) {
            NovelImageLoader.loadNovelImage(imageView, url, !noCache);
        }
        return this;
    }


    public LargeAdView setSignText(String signText) {
        if (signView != null) {
            // The first callback method maps to onAdClick and the second to onSignAction. Both
            // read listener when they fire, so a listener set later is still reached.
            signView.a(signText).a(new NovelAdInnerSignView.a_2() {
                @Override
                public void a() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void b() {
                    if (listener != null) {
                        listener.onSignAction();
                    }
                }
            });
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, and anything unmatched, the root included, counts as a
        // click on the ad.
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
        } else if (view == detailButton) {
            // 点击详情按钮事件
            if (listener != null) {
                listener.onDetailClick();
            }
        } else {
            // 点击广告事件
            if (listener != null) {
                listener.onAdClick();
            }
        }
    }

}
