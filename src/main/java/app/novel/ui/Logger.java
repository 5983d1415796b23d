package app.novel.ui;

import android.util.Log;

/**
 * The SDK's log: messages go to Android's log under the caller's tag, exceptions under "NovelSdk".
 */
public final class Logger {
    public static final String TAG = "NovelSdk";

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void printException(Throwable e) {
        Log.w(TAG, e);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void exception(Throwable e) {
        Log.w(TAG, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Notes that the named step went a fallback way. */
    public static void mark(String tag) {
        Log.w(tag, "fallback");
    }

    public static void logException(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logError(Throwable e) {
        log(e);
    }

    public static void printStackTrace(Throwable e) {
        log(e);
    }

    /** Marks a point of the code that was reached. */
    public static void trace(String tag) {
        mark(tag);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    private static final Logger INSTANCE = new Logger();
    /** The chapter whose ad-free video reward holds, or null. */
    private String videoFreeCid;

    public static Logger getInstance() {
        return INSTANCE;
    }

    /** True when the video reward holds for the chapter. */
    public boolean hasVideoFree(String cid) {
        return cid != null && cid.equals(videoFreeCid);
    }

    /** The reward video for the chapter was watched to its end. */
    public void setVideoFree(String cid) {
        videoFreeCid = cid;
    }

    public void clearVideoState() {
        videoFreeCid = null;
    }


    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
