package device;

import android.provider.Settings;

import config.AppConfig;

/** Device facts that ad requests carry. The app asks for no phone or Wi-Fi permission, so those are empty. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getWifiInfo() {
        return "";
    }

    public static String getImsiInfo() {
        return "";
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppConfig.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
