// Stand-in for the com.qq.e ad SDK's HybridAD, its in-app browser for ad pages: this build has no
// such browser, so loadUrl reports an error and a close through the listener at once.
package com.qq.e.ads.hybrid;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class HybridAD {
    private final HybridADListener listener;

    public HybridAD(Context context, HybridADSetting setting, HybridADListener listener) {
        this.listener = listener;
    }

    public void loadUrl(String url) {
        listener.onError(new AdError(-1, "the ad SDK's browser is not in this build: " + url));
        listener.onClose();
    }
}
