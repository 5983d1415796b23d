/*
 * Shows and hides a pay menu popup at the bottom of the top activity and slides its container in
 * and out. show() refreshes view references through initView(), builds the PayMenuPopup once and
 * reuses it, then pins it to the bottom of the content. dismiss() plays the slide-out animation
 * and closes the popup through a delayed task. Both animations are built once and shared by every
 * show and dismiss.
 */
package novel.pay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.example.novelaarmerge.R;

import app.novel.shelf.StatsLogger;

import novel.tts.pay.PayMenu;

public class PayPopupController implements PayMenu {

    public Animation hideAnimation;
    public View contentView;
    public Animation showAnimation;
    public PayMenuPopup popupWindow;
    public PayContainerView payContainer;

    public PayPopupController(Activity activity) {
        // The Y offset runs from 1.0 to 0.0 of the container's own height, so it rises from just
        // below its resting place over 300 ms.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(300);

        // This is the reverse slide, down by the container's own height over 200 ms, which matches
        // the 200 ms delay in dismiss().
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(200);
    }

    @Override
    public void show() {
        try {
            initView();
            // A second show() while the popup is visible re-runs initView() and then returns
            // without showing it again.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }

            // Pin the menu to the bottom of the activity content
            if (popupWindow != null) {
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }

            if (payContainer != null)
                payContainer.startAnimation(showAnimation);

        } catch (Exception e) {
            // Exceptions from view lookup or showing are printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void initView() {
        // The anchor is looked up again from the current top activity on every call.
        contentView = StatsLogger.getTopActivity()
                .getWindow().getDecorView().findViewById(android.R.id.content);
        // The popup is created only on the first call and reused afterwards.
        if (popupWindow == null) {
            popupWindow = new PayMenuPopup(this, contentView);
        }

        payContainer = (PayContainerView) popupWindow.getContentView().findViewById(R.id.tts_pay_pcv_container);
        if (payContainer != null) {

            payContainer.bindAnchor(contentView);

            payContainer.setOnClickListener(new ContainerClickListener(this));
        }
    }

    @Override
    public void dismiss() {
        // Without a container, only the delayed close runs.
        if (payContainer != null) {
            payContainer.startAnimation(hideAnimation);
            payContainer.hide();
        }
        // Close the popup once the hide animation has run
        StatsLogger.postDelayed(new PendingBook(this), 200);
    }
}
