package com.baidu.searchbox.story;

import android.content.Context;

/**
 * The SDK's listener for the reader's statistics.
 */
public class NovelStatisticListenerImpl {
    public final Context context;

    public NovelStatisticListenerImpl(Context context) {
        this.context = context;
    }
}
