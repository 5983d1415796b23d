/*
 * Places the owner's ad view into the reader's ad root layout, filling and centering it. It then
 * makes the root visible, tells the banner ad which event to handle and posts the owner's clear
 * task.
 */
package reader.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu2.ReaderUtility;
import reader.ui.FloatingController;
import app.novel.ui.Logger;

public class AttachAdViewTask implements Runnable {
  public final ReaderAdManager owner;
  public final FBReader reader;

  public AttachAdViewTask(ReaderAdManager owner, FBReader reader) {
    this.owner = owner;
    this.reader = reader;
  }

  public void run() {

    RelativeLayout adRoot = reader.y0();
    // Without both the root container and a view there is nothing to attach.
    if (adRoot == null || owner.adView == null) return;
    FloatingController.getInstance().setEnabled(false);
    // 广告 View 已是唯一子 View 时只需显示
    if (adRoot.getChildCount() == 1 && adRoot.getChildAt(0) == owner.adView) {
      adRoot.setVisibility(View.VISIBLE);
      return;
    }
    adRoot.removeAllViews();
    Logger.d("adinside", "adRoot.removeAllViews(); ");

    // A view may have only one parent, so it is detached from an earlier parent before addView;
    // AdapterView parents are left alone because AdapterView.removeView throws.
    if (owner.adView.getParent() != null) {
      if (!AdapterView.class.isInstance(owner.adView.getParent())) {
        ViewGroup parent = (ViewGroup) owner.adView.getParent();
        parent.removeView(owner.adView);
        Logger.d("adinside", "adRoot.removeView(mAdView) = " + owner.adView);
      }
    }

    ReaderUtility.callBridge("setCurPageId", owner.chapterTag);

    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    adRoot.addView(owner.adView, lp);
    Logger.d("adinside", "adRoot.addView(); ");

    adRoot.setVisibility(View.VISIBLE);
    // A hidden ad sends banner event 0, a visible one sends event 3.
    if (owner.isAdHidden()) {
      ReaderBannerAd.getInstance().handleAdState(0);
    } else {
      ReaderBannerAd.getInstance().handleAdState(3);
    }

    // Posting with delay 0 queues clearRunnable on the view's thread, so it runs after this attach
    // has finished.
    if (owner.clearRunnable != null) {
      owner.adView.postDelayed(owner.clearRunnable, 0);
    }
  }
}
