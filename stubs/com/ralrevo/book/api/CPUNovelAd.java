// Stand-in for the content ad unit that shows the novel channel feed: this build has no such
// unit, so its view is a plain placeholder and no ad events follow.
package com.ralrevo.book.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class CPUNovelAd {
    private final TextView novelView;

    public CPUNovelAd(Context context, String appId, CPUWebAdRequestParam param, CpuNovelListener listener) {
        novelView = new TextView(context);
        novelView.setGravity(Gravity.CENTER);
        novelView.setText("小说频道 (placeholder)");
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
