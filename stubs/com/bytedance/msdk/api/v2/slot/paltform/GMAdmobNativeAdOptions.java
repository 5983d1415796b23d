// Stand-in for the ad mediation SDK's GMAdmobNativeAdOptions: one ad network's native ad options.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
