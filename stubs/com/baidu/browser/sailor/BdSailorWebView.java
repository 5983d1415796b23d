// Stand-in for the host browser kernel's web view (not to be had here): the system WebView.
package com.baidu.browser.sailor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class BdSailorWebView extends WebView {
    public BdSailorWebView(Context context) {
        super(context);
    }

    /** Whether the soft keyboard is up for the page (a field of it has the focus). */
    public boolean a() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return hasFocus() && imm != null && imm.isActive(this);
    }
}
