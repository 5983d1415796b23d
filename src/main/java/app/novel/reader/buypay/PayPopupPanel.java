package app.novel.reader.buypay;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import model.VipBanner;

/**
 * The buy box shown in a PayPopupWindow over the reader: the pay content, with its detail,
 * secondary and extra views that slide over it, and the VIP banner above it. Its texts take the
 * widths of their sources once laid out (MinWidthRunnable).
 */
public class PayPopupPanel implements PopupHost, PayListener {
    public final View anchorView;
    public final PayPopupWindow popupWindow;
    public final ViewGroup rootContainer;
    public final View payContentView;
    public View detailView;
    public View secondaryView;
    public View extraView;
    public VipBannerView vipBannerView;
    public boolean detailSlideOut;
    public boolean secondarySlideOut;
    public final Animation exitAnimation;
    public final Animation slideExitAnimation;
    public final Animation rootExitAnimation;
    public View[] minWidthTargets = new View[0];
    public View[] measureSources = new View[0];

    public PayPopupPanel(View anchorView, View payContentView, VipBanner vipInfo) {
        this.anchorView = anchorView;
        popupWindow = new PayPopupWindow(anchorView);
        popupWindow.host = this;
        rootContainer = popupWindow.getContentRoot();
        this.payContentView = payContentView;
        rootContainer.addView(payContentView);
        if (vipInfo != null) {
            vipBannerView = new VipBannerView(popupWindow.activityContainer, vipInfo, this);
            if (vipBannerView.rootView != null) {
                popupWindow.activityContainer.addView(vipBannerView.rootView);
            }
        }
        exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        exitAnimation.setDuration(200);
        slideExitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideExitAnimation.setDuration(200);
        rootExitAnimation = new AlphaAnimation(1f, 0f);
        rootExitAnimation.setDuration(200);
    }

    public static View[] getMinWidthTargets(PayPopupPanel panel) {
        return panel.minWidthTargets;
    }

    public static View[] getMeasureSources(PayPopupPanel panel) {
        return panel.measureSources;
    }

    /** Each target gets at least the width of the source at its index. */
    public void setMinWidthPairs(View[] targets, View[] sources) {
        minWidthTargets = targets;
        measureSources = sources;
    }

    /** Shows the box at the bottom, sliding up. */
    public void show() {
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        Animation enter = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        enter.setDuration(300);
        rootContainer.startAnimation(enter);
        for (int i = 0; i < Math.min(minWidthTargets.length, measureSources.length); i++) {
            rootContainer.post(new MinWidthRunnable(this, i));
        }
    }

    /** The exit animations have started: the window closes when they end. */
    public void onPopupDismissed() {
        rootContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.superDismiss();
            }
        }, 200);
    }
}
