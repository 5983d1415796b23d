/*
 * Variant of the large ad that swaps in a layout with a download button. It reuses the parent's
 * views and click routing but schedules a DownloadRefreshTask instead of the parent's task. Once a
 * download mode is supplied through withDownloadMode, the download button's start and finish
 * events go to the same listener.
 */
package app.novel.ad.inner.layout;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.example.novelaarmerge.R;

import app.novel.ad.NovelImageLoader;
import app.novel.detail.ApkDownloadState;
import app.novel.ui.Logger;

import support.DownloadHelper;
import support.DownloadRefreshTask;

@SuppressLint("ViewConstructor")
public class LargeDownloadAdView extends LargeAdView {
    public NovelAdInnerDownloadBtnView downloadButton;

    public LargeDownloadAdView(boolean noCache) {
        super(noCache);
    }

    public static NovelAdInnerDownloadBtnView getDownloadButton(LargeDownloadAdView view) {
        return view.downloadButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large_download;
    }

    @Override
    public void findViews() {
        // The parent lookup runs first, so the shared title, image, detail and sign fields are
        // also filled from this layout.
        super.findViews();
        downloadButton = (NovelAdInnerDownloadBtnView) findViewById(R.id.inner_download_btn_view);
    }

    @Override
    public void bindViews() {
        // Repeats the parent's detail callback instead of calling super, then adds a callback for
        // the download button.
        if (detailButton != null) {
            detailButton.setCallback(new DetailCallback(this));
        }
        if (downloadButton != null) {
            downloadButton.setCallback(new NovelAdInnerDownloadBtnView.a_2() {});
        }
    }

    @Override
    public void setupListeners() {
        // Registers the same views as the parent; the download button is not added here.
        setOnClickListener(this);
        if (titleView != null) titleView.setOnClickListener(this);
        if (imageView != null) imageView.setOnClickListener(this);
        if (detailButton != null) detailButton.setOnClickListener(this);
    }

    @Override
    public void loadExtraContent() {
        if (imageView != null) {
            NovelImageLoader.loadNovelImage(imageView, imageUrl, !noCache);
        }
    }

    @Override
    public void startRefresh() {
        // Runs on every call, before the isRefreshing guard, so it repeats even while already
        // refreshing.
        if (downloadButton != null) {
            downloadButton.i();
        }
        if (!isRefreshing) {
            isRefreshing = true;
            try {
                if (refreshHandler != null && refreshTask != null) {
                    // 移除旧的Runnable
                    refreshHandler.removeCallbacks(refreshTask);
                }
                // Same scheduling as the parent, with 3000 ms as the fallback delay when no
                // listener is set.
                refreshTask = new DownloadRefreshTask(this);
                refreshHandler = new Handler();
                // Schedule the refresh task
                int interval = listener != null ? listener.getRefreshInterval() : 3000;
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
        // Unlike the parent, stop reaches the download button here and leaves the detail button
        // untouched.
        if (downloadButton != null) {
            downloadButton.k();
        }
    }


    // ==== 封装入口方法

    public LargeDownloadAdView withDownloadMode(ApkDownloadState downloadMode) {
        // A null mode or a missing button makes this a no-op that still returns this for chaining.
        if (downloadButton != null && downloadMode != null) {
            downloadButton.setDownloadMode(downloadMode);
            // checkAndOpenApk runs right after the mode is attached and before the listener below
            // is installed.
            downloadMode.checkAndOpenApk();
            downloadButton.setListener(new NovelAdInnerDownloadBtnView.b_2() {
                @Override
                public void a() {
                    if (listener != null) {
                        listener.onDownloadStart();
                    }
                }

                @Override
                public void b() {
                    if (listener != null) {
                        listener.onDownloadComplete();
                    }
                }
            });
        }

        return this;
    }

    /**
     * Not chainable, and it forwards only when the layout provided a download button.
     */
    public void setNovelAdInnerDownloadHelper(DownloadHelper helper) {
        if (downloadButton != null) {
            downloadButton.setNovelAdInnerDownloadHelper(helper);
        }
    }

}
