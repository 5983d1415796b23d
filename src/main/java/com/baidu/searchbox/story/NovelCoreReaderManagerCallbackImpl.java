package com.baidu.searchbox.story;

import android.content.Context;

import novelsdk.core.lib.reader.ReaderManagerCallback;

/**
 * The SDK's reader-manager callback, holding the application context.
 */
public class NovelCoreReaderManagerCallbackImpl extends ReaderManagerCallback {
    public final Context context;

    public NovelCoreReaderManagerCallbackImpl(Context context) {
        this.context = context;
    }

    public static Context getContext(NovelCoreReaderManagerCallbackImpl callback) {
        return callback.context;
    }
}
