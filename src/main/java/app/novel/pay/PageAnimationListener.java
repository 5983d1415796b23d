/*
 * Listens to the pay preview's panel animation and, when it ends, decides which panel to leave on
 * screen. Start and repeat are ignored. At the end, a visible panel one with its flag set, or a
 * visible panel two with its flag set, is swapped for the main panel. Otherwise all three side
 * panels are hidden and the main panel is shown and announced.
 */
package app.novel.pay;

import android.view.View;
import android.view.animation.Animation;

import novel.sdk.core.reader.book.ui.pay.PayPreviewView;

public class PageAnimationListener implements Animation.AnimationListener {
    public final PayPreviewView host;

    public PageAnimationListener(PayPreviewView host) {
        this.host = host;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Returns to the main panel when the animation ends. Panel one is checked first, then panel
     * two, each only when visible and its flag is set.
     */
    public void onAnimationEnd(Animation animation) {
        // Panel one is checked first, so when both panels qualify only panel one is swapped. In
        // that case panel two keeps its visibility. This branch does not call setPanelFlag.
        if (PayPreviewView.getPanelOne(this.host) != null && PayPreviewView.getPanelOne(this.host).getVisibility() == View.VISIBLE && PayPreviewView.isPanelOneFlag(this.host)) {
            if (PayPreviewView.getMainPanel(this.host) != null) {
                PayPreviewView.getMainPanel(this.host).setVisibility(View.VISIBLE);
            }
            if (PayPreviewView.getPanelOne(this.host) != null) {
                PayPreviewView.getPanelOne(this.host).setVisibility(View.GONE);
            }
        } else if (PayPreviewView.getPanelTwo(this.host) != null && PayPreviewView.getPanelTwo(this.host).getVisibility() == View.VISIBLE && PayPreviewView.isPanelTwoFlag(this.host)) {
            if (PayPreviewView.getMainPanel(this.host) != null) {
                PayPreviewView.getMainPanel(this.host).setVisibility(View.VISIBLE);
            }
            if (PayPreviewView.getPanelTwo(this.host) != null) {
                PayPreviewView.getPanelTwo(this.host).setVisibility(View.GONE);
            }
            // Only the panel-two branch resets the flag through setPanelFlag(false) after showing
            // the main panel.
            PayPreviewView.setPanelFlag(this.host, false);
        } else {
            if (PayPreviewView.getPanelOne(this.host) != null) {
                PayPreviewView.getPanelOne(this.host).setVisibility(View.GONE);
            }
            if (PayPreviewView.getPanelThree(this.host) != null) {
                PayPreviewView.getPanelThree(this.host).setVisibility(View.GONE);
            }
            if (PayPreviewView.getPanelTwo(this.host) != null) {
                PayPreviewView.getPanelTwo(this.host).setVisibility(View.GONE);
            }
            this.host.showMainPanel();
            this.host.notifyPanelShown();
        }
    }
}
