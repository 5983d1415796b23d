/*
 * Static holder for the SDK's identity strings. The static block sets the id, source and version
 * to empty strings and SDK_NAME to unionnovelsdk; buildUserAgent joins three of them with fixed
 * tokens.
 */
package novel.sdk;

public abstract class UserAgentInfo {
    public static final Boolean FLAG_DEFAULT = false;
    public static final Boolean FLAG_FALSE = FLAG_DEFAULT;
    public static final Boolean FLAG_COPY = FLAG_FALSE;
    public static String sourceId;
    public static String fromSource;
    public static String appVersion;
    public static String SDK_NAME;
    /** The host app's package and its id with the SDK, set when the SDK starts. */
    public static String packageName;
    public static String appSid;

    static {
        sourceId = "";
        fromSource = "";
        appVersion = "";
        SDK_NAME = "unionnovelsdk";
    }

    public static String buildUserAgent() {
        // With all three values left empty, the result is three spaces followed by "unisdk
        // hostapp".
        return UserAgentInfo.appVersion + " " + UserAgentInfo.sourceId + " " + UserAgentInfo.fromSource + " " + "unisdk" + " " + "hostapp";
    }
}
