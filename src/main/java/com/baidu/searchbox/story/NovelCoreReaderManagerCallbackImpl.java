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
}
