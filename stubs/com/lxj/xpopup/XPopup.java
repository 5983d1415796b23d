// Stand-in for the popup library's XPopup (com.lxj.xpopup): its Builder, with the shortened member
// names the app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

public class XPopup {
    public static class Builder {
        private int offsetY;
        private View atView;

        public Builder(Context context) {
        }

        /** The popup's vertical offset from the view it is attached to, in pixels. */
        public Builder d(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        /** The view the popup is attached to. */
        public Builder b(View atView) {
            this.atView = atView;
            return this;
        }

        /** Takes the popup to show and hands it the settings. */
        public AttachPopupView a(AttachPopupView popup) {
            popup.attachTo(atView, offsetY);
            return popup;
        }
    }
}
