// Stand-in for the content ad unit that shows the novel channel feed: this build has no such
// unit, so its view is a plain placeholder. Like the unit's feed, the placeholder reports being
// shown (feedShow) to the NovelTraceApi delegate once it is attached; no ad events follow.
package com.ralrevo.book.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;

public class CPUNovelAd {
    private final TextView novelView;

    public CPUNovelAd(Context context, String appId, CPUWebAdRequestParam param, CpuNovelListener listener) {
        novelView = new TextView(context);
        novelView.setGravity(Gravity.CENTER);
        novelView.setText("小说频道 (placeholder)");
        novelView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Reported after the attach pass, as the feed's own report comes once it is up.
                v.post(() -> {
                    NovelTraceDelegate delegate = NovelTraceApi.getTraceDelegate();
                    if (delegate != null) {
                        delegate.feedShow(System.currentTimeMillis());
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getNovelView() {
        return novelView;
    }

    public interface CpuNovelListener {
        void onReadTime(long duration);

        void onAdClick();

        void onAdImpression();
    }
}
