package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The download button of an in-text app ad; restyled (m) a while after the ad shows. */
public class NovelAdInnerDownloadBtnView extends TextView {
    /** Told when the button is restyled. */
    public interface a_2 {
        default void a() {
        }
    }

    /** a: the button was tapped to start; b: the download finished. */
    public interface b_2 {
        void a();

        void b();
    }

    public a_2 callback;
    public b_2 listener;
    public boolean highlighted;

    public NovelAdInnerDownloadBtnView(Context context) {
        super(context);
    }

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(a_2 callback) {
        this.callback = callback;
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.a();
            }
            if (downloadHelper != null) {
                downloadHelper.onButtonClick(downloadState);
            }
        });
    }

    public app.novel.detail.ApkDownloadState downloadState;
    public support.DownloadHelper downloadHelper;

    /** The app this button downloads; its text follows the download state. */
    public void setDownloadMode(app.novel.detail.ApkDownloadState state) {
        downloadState = state;
        state.addListener((status, progress) -> {
            setText(status == sdk.novel.core.ad.detail.app.download.DownloadStatus.STATE_OPEN_APK ? "打开" : "下载");
            if (status == sdk.novel.core.ad.detail.app.download.DownloadStatus.STATE_DOWNLOAD_SUCCESS && listener != null) {
                listener.b();
            }
        });
    }

    public void setNovelAdInnerDownloadHelper(support.DownloadHelper helper) {
        downloadHelper = helper;
    }

    /** The ad starts showing: the button starts in its plain style. */
    public void i() {
        k();
    }

    /** Back to the plain style. */
    public void k() {
        highlighted = false;
        setSelected(false);
    }

    /** Switches the button to its highlighted style. */
    public void m() {
        highlighted = true;
        setSelected(true);
        if (callback != null) {
            callback.a();
        }
    }
}
