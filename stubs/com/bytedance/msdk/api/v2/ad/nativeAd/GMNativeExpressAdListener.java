// Stand-in for the ad mediation SDK's GMNativeExpressAdListener: the events of a native ad the
// SDK renders itself.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener extends GMNativeAdListener {
    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String msg, int code);
}
