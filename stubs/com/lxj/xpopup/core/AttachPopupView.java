// Stand-in for the popup library's AttachPopupView (com.lxj.xpopup.core): a popup shown below a
// view, with the shortened member names the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class AttachPopupView extends FrameLayout {
    private View atView;
    private int offsetY;
    private PopupWindow window;

    public AttachPopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    public abstract int getPopupWidth();

    public abstract int getPopupHeight();

    public void attachTo(View atView, int offsetY) {
        this.atView = atView;
        this.offsetY = offsetY;
    }

    /** Shows the popup: its layout inflated into it, in a window below the attached view. */
    public void E() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        window = new PopupWindow(this, getPopupWidth(), getPopupHeight(), true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(atView, 0, offsetY);
        y();
    }

    /** Called once the popup's layout is in place. */
    public void y() {
    }

    /** Dismisses the popup. */
    public void m() {
        window.dismiss();
    }
}
