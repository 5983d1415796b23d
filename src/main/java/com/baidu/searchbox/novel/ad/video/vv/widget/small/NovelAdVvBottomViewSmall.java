package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.detail.ApkDownloadState;

/** The bar under the vertical video ad: the brand's icon and name, the ad's title and its button. */
public class NovelAdVvBottomViewSmall extends LinearLayout {
    public final NovelContainerImageView iconView;
    public final TextView brandView;
    public final TextView titleView;
    public final TextView buttonView;
    public ApkDownloadState downloadState;

    public NovelAdVvBottomViewSmall(Context context) {
        this(context, null);
    }

    public NovelAdVvBottomViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        iconView = new NovelContainerImageView(context);
        brandView = new TextView(context);
        titleView = new TextView(context);
        buttonView = new TextView(context);
        int icon = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(icon, icon));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(brandView);
        texts.addView(titleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttonView);
    }

    /**
     * Shows the bar: the icon, brand and title, and the button ("下载" for a download ad with its
     * state, "打开" when its app is installed, else "查看详情"). The last four values are not used by this bar.
     */
    public void a(boolean show, String icon, String brandName, String title, ApkDownloadState state,
                  Object a, Object b, Object c, Object d) {
        setVisibility(show ? VISIBLE : GONE);
        iconView.setImageURI(icon);
        brandView.setText(brandName);
        titleView.setText(title);
        downloadState = state;
        // An app that is installed already is offered to open.
        if (state != null) state.checkAndOpenApk();
        buttonView.setText(state == null ? "查看详情"
                : state.state == sdk.novel.core.ad.detail.app.download.DownloadStatus.STATE_OPEN_APK ? "打开" : "下载");
    }
}
