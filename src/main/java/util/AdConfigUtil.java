package util;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

/**
 * Ad settings that ad loads pass on to the mediation SDK.
 */
public class AdConfigUtil {
    /**
     * The fallback ad network the splash load names, for when the mediation config has not
     * arrived. This app sets up no fallback network (it has no fallback app or unit id), so there
     * is none: null, and the splash is served through the mediation config alone.
     */
    public static GMNetworkRequestInfo getGMNetworkRequestInfo() {
        return null;
    }
}
