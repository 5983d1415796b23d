package download;

import app.novel.detail.AppInfoBinder;
import support.DownloadHelper;

/** The download button's helper for an ad whose app panel (version, privacy, permissions) is known. */
public class AppDownloadHelper extends DownloadHelper {
    public final AppInfoBinder binder;

    public AppDownloadHelper(AppInfoBinder binder) {
        this.binder = binder;
    }
}
