/*
 * Reads the host app's version name from the package manager's record of its own package.
 */
package info;

import android.content.pm.PackageManager;

import config.AppConfig;

/** The host app's version name, "" when it cannot be read. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getAppVersion() {
        try {
            String name = AppConfig.getAppContext().getPackageManager()
                    .getPackageInfo(AppConfig.getAppContext().getPackageName(), 0).versionName;
            // The package record's versionName may be null, so null becomes "" just as the
            // not-found case does.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
