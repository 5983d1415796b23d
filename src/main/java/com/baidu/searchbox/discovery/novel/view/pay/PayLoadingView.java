package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner of the pay preview while a request runs.
 */
public class PayLoadingView extends ProgressBar {
    public PayLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
        setVisibility(GONE);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
