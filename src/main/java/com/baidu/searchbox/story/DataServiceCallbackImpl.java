package com.baidu.searchbox.story;

import android.content.Context;

import chapter.ChapterDirectory;
import config.AppConfig;

/**
 * The SDK's data service for the reader: catalogs and chapter sources. Holds the directory of the
 * book being read.
 */
public class DataServiceCallbackImpl {
    public static final boolean DEBUG = AppConfig.debug;
    /** The directory of the book open in the reader, or null. */
    public static ChapterDirectory currentCatalog;

    public final Context context;

    public DataServiceCallbackImpl(Context context) {
        this.context = context;
    }

    public static Context getContext(DataServiceCallbackImpl service) {
        return service.context;
    }
}
