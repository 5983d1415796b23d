/*
 * Fetches an APK over HTTP into a cache folder on a worker thread, then hands it to the system
 * installer through a content URI. The download thread and callers of install() meet on two
 * fields, apkFile and installPending, which are read and written under the object's lock, so
 * whichever arrives second starts the install. Every path to startInstall goes through a post to
 * the main thread, where the permission check and the activity launch happen.
 */
package installer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.dylanc.activityresult.launcher.StartActivityLauncher;
import com.ralrevo.book.utils.downloadinstaller.DownloadProgressCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK into the app's cache and installs it.
 * <p>
 * start() downloads on a background thread, reporting downloadProgress(percent) and, on failure,
 * downloadException(e) from that thread. When the file is complete it calls onInstallStart();
 * the owner then calls install(). install() called before the download is complete installs
 * once it is.
 * <p>
 * With requestInstallPermission set, on Android 8+ an app not yet allowed to install packages
 * first opens the system's "install unknown apps" page for this app through the launcher, and
 * installs when the user comes back having allowed it.
 */
public class DownloadInstaller {
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Context context;
    private final String url;
    private final StartActivityLauncher launcher;
    private final boolean requestInstallPermission;
    private final DownloadProgressCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once the file is fully written; null means the download is unfinished or failed, and
     * install() reads that as not yet ready.
     */
    private File apkFile;
    /**
     * Set by an install() that came too early; the download thread reads it when done and installs
     * then.
     */
    private boolean installPending;

    public DownloadInstaller(Context context, String url, StartActivityLauncher launcher,
                             boolean requestInstallPermission, DownloadProgressCallBack callBack) {
        this.context = context;
        this.url = url;
        this.launcher = launcher;
        this.requestInstallPermission = requestInstallPermission;
        this.callBack = callBack;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "DownloadInstaller").start();
    }

    private void download() {
        File file;
        try {
            // If the folder cannot be made, opening the output file throws and the failure goes to
            // downloadException.
            File dir = new File(context.getCacheDir(), "apk");
            dir.mkdirs();
            String name = Uri.parse(url).getLastPathSegment();
            // The URL's last path segment is kept as the file name only when it ends in ".apk";
            // e.g. ".../app-1.apk?x=1" gives "app-1.apk", while ".../get?id=3" gives
            // "download.apk".
            file = new File(dir, name != null && name.endsWith(".apk") ? name : "download.apk");
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length; then every percent computes
                // to 0, so only 0 is reported before the final 100.
                long total = body.contentLength();
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int reported = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Reports only when the whole percent changes, and holds back 100 until
                        // the streams are closed; e.g. with total 10000, done 4096 gives 40, 8192
                        // gives 81, and 10000 gives 100, which is skipped here and sent after the
                        // loop.
                        if (percent != reported && percent < 100) {
                            reported = percent;
                            callBack.downloadProgress(percent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including the non-success status thrown above, ends here with no file
            // recorded, so a pending install never runs.
            callBack.downloadException(e);
            return;
        }
        callBack.downloadProgress(100);
        boolean install;
        // Publishing the file and reading the pending flag in one locked step means a racing
        // install() is handled either by itself, seeing the file, or here, having set the flag
        // first.
        synchronized (this) {
            apkFile = file;
            install = installPending;
        }
        // Called from the download thread, before any pending install is posted.
        callBack.onInstallStart();
        if (install) {
            install();
        }
    }

    public void install() {
        synchronized (this) {
            // An early call only records the request and returns; the download thread calls
            // install() again on completion.
            if (apkFile == null) {
                installPending = true;
                return;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The settings detour is taken only when asked for, with a launcher, on API 26 or
                // later, and without the permission; otherwise, including on older Android, it
                // installs directly.
                if (requestInstallPermission && launcher != null
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && !context.getPackageManager().canRequestPackageInstalls()) {
                    Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + context.getPackageName()));
                    // If the user comes back without granting the permission, nothing happens and
                    // no callback is told; install() can be called again.
                    launcher.launch(settings, result -> {
                        if (context.getPackageManager().canRequestPackageInstalls()) {
                            startInstall();
                        }
                    });
                } else {
                    startInstall();
                }
            }
        });
    }

    /** The APK is shared through the app's FileProvider, authority "<package>.fileprovider". */
    private void startInstall() {
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // declared whose paths cover the cache/apk folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // The read grant lets the installer open the content URI; NEW_TASK is needed because the
        // context may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
