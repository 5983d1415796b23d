// Stand-in for the APK channel reader (obfuscated as e1.f): reads the channel written into the
// installed APK. This build writes no channel into its APK, so there is none to read.
package e1;

import android.content.Context;

public final class f {
    /** The installed APK's channel info, or null when the APK carries none. */
    public static ChannelInfo b(Context context) {
        return null;
    }

    public interface ChannelInfo {
        /** The channel string. */
        String a();
    }
}
