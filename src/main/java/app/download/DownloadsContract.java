package app.download;

import android.net.Uri;
import android.provider.BaseColumns;

import runtime.AppRuntime;

import text.CommonUtils;

public abstract class DownloadsContract implements BaseColumns {
    public static final Uri myDownloadsUri = Uri.parse(CommonUtils.newBuilder("content://").append(AppRuntime.getAppContext().getPackageName()).append(".downloads").append("/my_downloads").toString());

    static {
        // The built Uri and package names are discarded.
        Uri.parse(CommonUtils.newBuilder("content://").append(AppRuntime.getAppContext().getPackageName()).append(".downloads").append("/all_downloads").toString());
        AppRuntime.getAppContext().getPackageName();
        AppRuntime.getAppContext().getPackageName();
    }
}
