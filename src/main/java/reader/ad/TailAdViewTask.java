/*
 * Builds the chapter tail view on the UI thread. The chapter end comment view, when present and
 * the reader is ready, is wrapped in a vertical LinearLayout. An ad view requested from AdManager
 * with GET_CHAPTER_TAIL_AD_VIEW is then appended to it, or wrapped alone when there is no comment.
 * Height thresholds from AdThresholds decide whether the ad is requested and whether it is
 * text-only. The result becomes the controller's adView, which is rendered to a bitmap and flagged
 * for display.
 */
package reader.ad;

import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONObject;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;
import adconfig.AdThresholds;

/**
 * 从广告层拉取尾章广告视图并与章末评论视图合并，随后渲染并标记待展示。
 */
public class TailAdViewTask implements Runnable {
    public final TallaTraAd controller;
    public final AdManager adManager;

    public TailAdViewTask(TallaTraAd instance, AdManager adManager2) {
        this.controller = instance;
        this.adManager = adManager2;
    }

    @Override
    public void run() {
        View v = null;
        try {
            View chapterEndCommentView = ReaderUtility.getChapterEndCommentView();
            // Cleared first so that a layout from an earlier run is never reused.
            this.controller.container = null;
            if (chapterEndCommentView != null && this.controller.isReaderReady()) {
                this.controller.container = new LinearLayout(chapterEndCommentView.getContext());
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; orientation 1 is
                // VERTICAL, stacking the comment above the ad.
                this.controller.container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                this.controller.container.setOrientation(1);
                this.controller.container.addView(chapterEndCommentView);
            }
            if (this.controller.canShowAd()) {
                int adViewHeight = this.controller.getAdViewHeight();
                if (this.controller.container != null) {
                    // With the comment present, baseCount is added to both steps: no ad at or
                    // below baseCount + firstStep, and onlyShowJiliText stays true until the
                    // height reaches baseCount + secondStep.
                    if (adViewHeight > AdThresholds.baseCount + AdThresholds.firstStep) {
                        JSONObject jSONObject = new JSONObject();
                        boolean z = true;
                        if (adViewHeight >= AdThresholds.baseCount + AdThresholds.secondStep) {
                            z = false;
                        }
                        jSONObject.put("onlyShowJiliText", z);
                        jSONObject.put("params", ReaderUtility.buildChapterKey(this.controller.pageId));
                        jSONObject.put("dataId", "" + this.controller.pageId);
                        v = this.adManager.requestView("GET_CHAPTER_TAIL_AD_VIEW", jSONObject);
                        if (v != null) {
                            this.controller.container.addView(v);
                        }
                    }
                } else if (adViewHeight > AdThresholds.firstStep) {
                    // Without the comment the steps apply to the raw height: an ad needs more than
                    // firstStep, and onlyShowJiliText is true below secondStep.
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("onlyShowJiliText", adViewHeight < AdThresholds.secondStep);
                    jSONObject2.put("params", ReaderUtility.buildChapterKey(this.controller.pageId));
                    jSONObject2.put("dataId", "" + this.controller.pageId);
                    v = this.adManager.requestView("GET_CHAPTER_TAIL_AD_VIEW", jSONObject2);
                    if (v != null) {
                        this.controller.container = new LinearLayout(v.getContext());
                        this.controller.container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        this.controller.container.setOrientation(1);
                        this.controller.container.addView(v);
                    }
                }
            }
            // Assigned even when null, so a run that builds nothing clears the previous adView;
            // rendering, pendingShow and tailOffset follow only for a real view.
            this.controller.adView = this.controller.container;
            if (this.controller.adView != null) {
                this.controller.renderAdBitmap();
                this.controller.pendingShow = true;
                this.controller.tailOffset = this.controller.getAdViewHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
