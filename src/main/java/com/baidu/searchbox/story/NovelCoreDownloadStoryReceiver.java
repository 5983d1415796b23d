package com.baidu.searchbox.story;

import android.content.ContentValues;

import db.DownloadDatabase;

/**
 * The SDK's side of the offline download: whether a book's download can be handed on.
 */
public final class NovelCoreDownloadStoryReceiver {
    /** True when the download service is there and the values name a book. */
    public static boolean isDownloadReady(ContentValues values) {
        return DownloadDatabase.getInstance().downloadManager != null && values != null
                && values.getAsLong("gid") != null;
    }
}
