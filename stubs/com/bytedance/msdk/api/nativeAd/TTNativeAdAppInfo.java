// Stand-in for the ad mediation SDK's TTNativeAdAppInfo: the app facts of a download ad.
package com.bytedance.msdk.api.nativeAd;

import java.util.Map;

public interface TTNativeAdAppInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    Map<String, String> getPermissionsMap();

    String getPrivacyAgreement();

    String getVersionName();
}
