package downloadinstaller;

import android.content.Context;

import com.dylanc.activityresult.launcher.StartActivityLauncher;
import com.ralrevo.book.utils.downloadinstaller.DownloadProgressCallBack;

/**
 * The same installer under the name the web page uses; download() starts the download.
 */
public class DownloadInstaller extends installer.DownloadInstaller {
    public DownloadInstaller(Context context, String url, StartActivityLauncher launcher,
                             boolean requestInstallPermission, DownloadProgressCallBack callBack) {
        super(context, url, launcher, requestInstallPermission, callBack);
    }

    public void download() {
        start();
    }
}
