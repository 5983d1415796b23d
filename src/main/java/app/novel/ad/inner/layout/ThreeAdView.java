/*
 * Ad view with a title, three images and a sign area, each image with its own URL field and
 * setter. Clicks and sign callbacks go to an optional AdEventListener, and all three images are
 * reported alike as onImageClick. Refresh here only toggles isRefreshing and notifies the
 * listener; ThreeDownloadAdView builds timed refresh on these fields.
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

@SuppressLint("ViewConstructor")
public class ThreeAdView extends AutoRefreshAdView {
    /**
     * Each URL is read by loadExtraContent, which runs in the base constructor while all three are
     * still null. The setters load the real images.
     */
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;

    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView1;
    public NovelContainerImageView imageView2;
    public NovelContainerImageView imageView3;
    public NovelAdInnerSignView signView;

    // 广告事件监听
    public AdEventListener listener;

    public ThreeAdView(boolean noCache) {
        super(AppConfig.getContext(), null, noCache);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
        // 自定义属性处理（可选）
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_three;
    }

    @Override
    public void findViews() {
        titleView = (NovelAdInnerTitleView) findViewById(R.id.inner_ad_title);
        imageView1 = (NovelContainerImageView) findViewById(R.id.inner_ad_image_1);
        imageView2 = (NovelContainerImageView) findViewById(R.id.inner_ad_image_2);
        imageView3 = (NovelContainerImageView) findViewById(R.id.inner_ad_image_3);
        signView = (NovelAdInnerSignView) findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void setupListeners() {
        // The root registers itself as well, so taps outside the listed children land in onClick's
        // final branch.
        setOnClickListener(this);
        if (titleView != null) titleView.setOnClickListener(this);
        if (imageView1 != null) imageView1.setOnClickListener(this);
        if (imageView2 != null) imageView2.setOnClickListener(this);
        if (imageView3 != null) imageView3.setOnClickListener(this);
    }

    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public void loadExtraContent() {
        // Each slot is handled on its own, so an image view missing from the layout skips only
        // that slot.
        if (imageView1 != null) {
            NovelImageLoader.loadNovelImage(imageView1, imageUrl1, !noCache);
        }
        if (imageView2 != null) {
            NovelImageLoader.loadNovelImage(imageView2, imageUrl2, !noCache);
        }
        if (imageView3 != null) {
            NovelImageLoader.loadNovelImage(imageView3, imageUrl3, !noCache);
        }
    }

    @Override
    public void startRefresh() {
        // A repeat call keeps the flag true and still fires onStart, and no task is posted.
        if (!isRefreshing) {
            isRefreshing = true;
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void stopRefresh() {
        // onStop fires even if startRefresh was never called.
        isRefreshing = false;
        // Notify listener about the stop
        if (listener != null) {
            listener.onStop();
        }
    }

    // ==== 封装入口方法

    public ThreeAdView setListener(AdEventListener listener) {
        // Only stores the listener. The callbacks read this field when they fire, so a listener
        // set after setSignText is still reached.
        this.listener = listener;
        return this;
    }

    /**
     * A missing title view leaves the title unset but still returns this.
     */
    public ThreeAdView setTitle(String title) {
        if (titleView != null) {
            titleView.c(title);
        }
        return this;
    }

    /**
     * Example: setImageUrl1(u) stores u and loads it into the first image view at once. If that
     * view is missing, u is only stored.
     */
    public ThreeAdView setImageUrl1(String url) {
        this.imageUrl1 = url;
        if (imageView1 != null) {
            NovelImageLoader.loadNovelImage(imageView1, url, !noCache);
        }
        return this;
    }

    public ThreeAdView setImageUrl2(String url) {
        this.imageUrl2 = url;
        if (imageView2 != null) {
            NovelImageLoader.loadNovelImage(imageView2, url, !noCache);
        }
        return this;
    }

    public ThreeAdView setImageUrl3(String url) {
        this.imageUrl3 = url;
        if (imageView3 != null) {
            NovelImageLoader.loadNovelImage(imageView3, url, !noCache);
        }
        return this;
    }


    public ThreeAdView setSignText(String signText) {
        if (signView != null) {
            // The first callback method maps to onAdClick and the second to onSignAction. A
            // missing sign view makes this a no-op that returns this.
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
        // Views are matched by identity, and the three image branches all call onImageClick, so
        // the listener cannot tell which image was tapped. Anything else, the root included,
        // counts as onAdClick.
        if (view == titleView) {
            // 点击标题事件
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (view == imageView1) {
            if (listener != null) {
                listener.onImageClick();
            }// 点击图片事件
        } else if (view == imageView2) {
            if (listener != null) {
                listener.onImageClick();
            }// 点击图片事件
        } else if (view == imageView3) {
            if (listener != null) {
                listener.onImageClick();
            }// 点击图片事件
        } else {
            // 点击广告事件
            if (listener != null) {
                listener.onAdClick();
            }
        }
    }

}
