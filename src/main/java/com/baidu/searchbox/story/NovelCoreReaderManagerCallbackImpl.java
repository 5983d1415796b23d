package com.baidu.searchbox.story;

import android.content.Context;

import novelsdk.core.lib.reader.ReaderManagerCallback;

/**
 * The SDK's reader-manager callback, holding the application context.
 */
public class NovelCoreReaderManagerCallbackImpl extends ReaderManagerCallback {
    public final Context context;
    /** A reader request is under way (ResetFlagRunnable clears it). */
    public static volatile boolean loading;

    public NovelCoreReaderManagerCallbackImpl(Context context) {
        this.context = context;
    }

    /** Where the open reader's book details come from: its menu controller (getBookTitle), null with no reader open. */
    public static app.reader.menu2.MenuController getBookProvider(NovelCoreReaderManagerCallbackImpl callback) {
        return app.reader.menu2.ReaderUtility.getMenuController();
    }

    public static Context getContext(NovelCoreReaderManagerCallbackImpl callback) {
        return callback.context;
    }

    /** The id of a book read outside the catalog (a local file by path and format, or a site's page by title and url). */
    public String getBookId(String name, String location) {
        if (name == null && location == null) {
            return "";
        }
        return String.valueOf((name + "|" + location).hashCode() & 0x7fffffff);
    }

    /** The gid of a hijacked book: its origin id; the origin's parameters are kept by the site. */
    public String getGid(String originId, String originParams) {
        return originId == null ? "" : originId;
    }

    /** Set when the reader is up; the shelf's free-state toasts show only then. */
    public static boolean isReady;
    /** Whether the book open in the reader is free now (the "bookfree" answer). */
    public static boolean isBookFree;


    /** Whether the reader hands its chapter titles to the ad requests. */
    public static volatile boolean enabled = true;
}
