// Stand-in for the ad mediation SDK's GMNetworkRequestInfo: the fallback ad network a splash load
// may name.
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {
}
