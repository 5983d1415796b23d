// Stand-in for the set-up of the content ad unit that shows the novel channel feed: it only
// remembers that it was attached.
package com.ralrevo.book.api;

import android.content.Context;

public class NovelSDKConfig {
    private static boolean initialized;

    public static boolean isInitNovelSDK() {
        return initialized;
    }

    public static void attachBaseContext(Context context, String appId, String appName) {
        initialized = true;
    }
}
