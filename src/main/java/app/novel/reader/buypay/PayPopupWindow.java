/*
 * A full-screen, focusable PopupWindow that inflates the pay popup layout and exposes its
 * container for panel content. Clicks on the top area and the back key both go through dismiss.
 * dismiss does not close the window. It hides views, starts exit animations on the host
 * PayPopupPanel's views and then notifies the panel, so a separate call to superDismiss is what
 * actually closes the popup. The host field has to be set for dismiss to do anything beyond hiding
 * the anchor.
 */
package app.novel.reader.buypay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.novel.pay.BackKeyDismissListener;

import com.example.novelaarmerge.R;

import ef.AdUrlHandler;

import viewkit.StorageConfig;

/**
 * 体现购买框的Popup窗体，整体背景，并展示子视图
 */
public class PayPopupWindow extends PopupWindow implements View.OnClickListener {

    public Context context;
    public PopupHost host;
    public View anchorView;
    public ViewGroup contentRoot;
    public final ViewGroup activityContainer;

    @SuppressLint("PrivateResource")
    public PayPopupWindow(View anchorView) {
        super(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        context = anchorView.getContext();
        this.anchorView = anchorView;
        context.getResources();
        // contentRoot has not been assigned yet, so the inflater gets a null parent, and the root
        // view is returned unattached before being set as the content view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.novel_pay_popup, contentRoot, false);
        rootView.findViewById(R.id.top_view).setOnClickListener(this);
        this.contentRoot = rootView.findViewById(R.id.container_root);
        this.activityContainer = rootView.findViewById(R.id.pay_popup_activity_container);


        setContentView(rootView);
        setTouchable(true);
        // Focus, together with focus in touch mode on the content view, lets key events reach the
        // content view's OnKeyListener, which BackKeyDismissListener needs in order to catch the
        // back key.
        setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(AdUrlHandler.getColor(R.color.novel_transparent)));
        setOutsideTouchable(true);

        getContentView().setOnKeyListener(new BackKeyDismissListener(this));
    }


    /**
     * The host is cast to PayPopupPanel, so any other PopupHost implementation throws a
     * ClassCastException here. The window stays open after this method; only superDismiss closes
     * it.
     */
    @Override
    public void dismiss() {
        StorageConfig.hideView(anchorView);
        PopupHost host = this.host;
        if (host != null) {
            PayPopupPanel panel = (PayPopupPanel) host;
            StorageConfig.hideView(panel.payContentView);
            // 按面板当前状态播放退出动画
            View detailView = panel.detailView;
            // If the detail view is visible and set to slide out, and a pay content view exists,
            // the method returns right after starting the slide. In that case the later animations
            // and onPopupDismissed are skipped.
            if (detailView != null && detailView.getVisibility() == View.VISIBLE) {
                panel.detailView.startAnimation(panel.detailSlideOut ? panel.slideExitAnimation : panel.exitAnimation);
                if (panel.payContentView != null && panel.detailSlideOut) {
                    return;
                }
            }
            View secondaryView = panel.secondaryView;
            // Unlike detailView, the secondary view is animated without a visibility check. It
            // returns early under the same slide-out condition.
            if (secondaryView != null) {
                secondaryView.startAnimation(panel.secondarySlideOut ? panel.slideExitAnimation : panel.exitAnimation);
                if (panel.payContentView != null && panel.secondarySlideOut) {
                    return;
                }
            }
            View extraView = panel.extraView;
            if (extraView != null) {
                extraView.startAnimation(panel.exitAnimation);
            }
            View payContentView = panel.payContentView;
            if (payContentView != null) {
                payContentView.startAnimation(panel.exitAnimation);
                VipBannerView vipBannerView = panel.vipBannerView;
                // The VIP banner is detached only when a pay content view exists.
                if (vipBannerView != null) {
                    vipBannerView.dismissView();
                }
            }
            ViewGroup rootContainer = panel.rootContainer;
            if (rootContainer != null) {
                rootContainer.startAnimation(panel.rootExitAnimation);
            }
            panel.onPopupDismissed();
        }
    }

    /**
     * The only path that really closes the window, skipping all exit animations. VipBannerView
     * calls it after a VIP click.
     */
    public void superDismiss() {
        super.dismiss();
    }

    public ViewGroup getContentRoot() {
        return contentRoot;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
