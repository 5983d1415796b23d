/*
 * Defines the content URI for the app's downloads rows, built from the package name that
 * AppConfig's app context reports, so that context must exist before this class is first loaded.
 */
package app.download;

import android.net.Uri;
import android.provider.BaseColumns;

import config.AppConfig;

import common.CommonUtils;

public abstract class DownloadsContract implements BaseColumns {
    public static final Uri myDownloadsUri = Uri.parse(CommonUtils.newBuilder("content://").append(AppConfig.getAppContext().getPackageName()).append(".downloads").append("/my_downloads").toString());

    static {
        Uri.parse(CommonUtils.newBuilder("content://").append(AppConfig.getAppContext().getPackageName()).append(".downloads").append("/all_downloads").toString());
        AppConfig.getAppContext().getPackageName();
        AppConfig.getAppContext().getPackageName();
    }

    /** The downloads' rows. */
    public static final Uri CONTENT_URI = myDownloadsUri;
}
