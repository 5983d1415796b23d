package sdkinfo;

/** The SDK's own version, as stamped on its stats; set when the SDK starts. */
public final class SdkInfo {
    public static String sdkVersion = "";
}
