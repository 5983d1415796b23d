/*
 * Three-image ad with an added download button. It keeps the parent's views, click routing and
 * setters, but replaces refresh with a timed version: startRefresh posts a ThreeRefreshTask once
 * through a new Handler, and stopRefresh cancels it. withDownloadMode links the button's start and
 * finish events to the inherited listener.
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
import support.ThreeRefreshTask;

@SuppressLint("ViewConstructor")
public class ThreeDownloadAdView extends ThreeAdView {
    public NovelAdInnerDownloadBtnView downloadButton;

    public ThreeDownloadAdView(boolean noCache) {
        super(noCache);
    }

    public static NovelAdInnerDownloadBtnView getDownloadButton(ThreeDownloadAdView view) {
        return view.downloadButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_three_download;
    }

    @Override
    public void findViews() {
        // The parent lookup fills the title, image and sign fields from this layout before the
        // download button is found.
        super.findViews();
        downloadButton = (NovelAdInnerDownloadBtnView) findViewById(R.id.inner_download_btn_view);
    }

    @Override
    public void bindViews() {
        // The parent's bindViews is empty, so skipping super loses nothing; only the download
        // button gets a callback.
        if (downloadButton != null) {
            downloadButton.setCallback(new NovelAdInnerDownloadBtnView.a_2() {});
        }
    }

    /**
     * The download button is not among the parent's registered views, so taps on it do not reach
     * onClick through this path.
     */
    @Override
    public void setupListeners() {
        // ThreeDownloadAdView中的触发也是一样的
        super.setupListeners();
    }

    @Override
    public void loadExtraContent() {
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
        // Called on every start, even when already refreshing, before the guard below.
        if (downloadButton != null) {
            downloadButton.i();
        }
        if (!isRefreshing) {
            isRefreshing = true;
            try {
                // Cancels a still-pending task before the task and handler are replaced. The
                // handler is null after stopRefresh, so this step is skipped then.
                if (refreshHandler != null && refreshTask != null) {
                    // 移除旧的Runnable
                    refreshHandler.removeCallbacks(refreshTask);
                }
                refreshTask = new ThreeRefreshTask(this);
                refreshHandler = new Handler();
                // Schedule the refresh task
                int interval = listener != null ? listener.getRefreshInterval() : 3000;
                // Example: with no listener the delay is 3000 ms, and a listener returning 1000
                // gives 1 s. The task is posted once here.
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
        // Dropping the handler makes the next startRefresh skip the removal step and build a new
        // one.
        refreshHandler = null;
        if (downloadButton != null) {
            downloadButton.k();
        }
    }


    // ==== 封装入口方法
    public ThreeDownloadAdView withDownloadMode(ApkDownloadState downloadMode) {
        // Both the button and a non-null mode are required; otherwise nothing happens and this is
        // still returned.
        if (downloadButton != null && downloadMode != null) {
            downloadButton.setDownloadMode(downloadMode);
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

    public void setNovelAdInnerDownloadHelper(DownloadHelper helper) {
        if (downloadButton != null) {
            downloadButton.setNovelAdInnerDownloadHelper(helper);
        }
    }
}
