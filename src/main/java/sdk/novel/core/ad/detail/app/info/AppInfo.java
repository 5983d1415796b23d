package sdk.novel.core.ad.detail.app.info;

import android.text.TextUtils;

/**
 * What a download ad says about its app: subtitle, rating, description, version and the
 * privacy and permission links shown under it.
 */
public class AppInfo {
    public String subtitle;
    public double rating;
    public String description;
    public String version;
    public PrivacyInfo privacy;
    public PermissionInfo permission;

    public static class PrivacyInfo {
        public String text;
        public String url;
    }

    public static class PermissionInfo {
        public String text;
        public String url;
    }

    public boolean hasRating() {
        return rating > 0;
    }

    /**
     * True when any of subtitle, description, version, privacy or permission text is given.
     */
    public boolean hasContent() {
        return !TextUtils.isEmpty(subtitle)
                || !TextUtils.isEmpty(description)
                || !TextUtils.isEmpty(version)
                || (privacy != null && !TextUtils.isEmpty(privacy.text))
                || (permission != null && !TextUtils.isEmpty(permission.text));
    }

    /**
     * A download ad may show only with its version, privacy link and permission link.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(version)
                && privacy != null && !TextUtils.isEmpty(privacy.url)
                && permission != null && !TextUtils.isEmpty(permission.url);
    }
}
