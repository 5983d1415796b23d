// Stand-in for the com.qq.e ad SDK's HybridADListener: the events of its in-app browser.
package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

public interface HybridADListener {
    void onLoadFinished();

    void onError(AdError adError);

    void onPageShow();

    void onClose();
}
