// Stand-in for the ad mediation SDK's GMSplashMinWindowListener: the events of a splash ad's
// shrunken after-window.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashMinWindowListener {
    void onMinWindowStart();

    void onMinWindowPlayFinish();
}
