package com.baidu.searchbox.novelinterface;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

/**
 * Set by the app through NovelTraceApi to follow what the user does in the novel SDK: the feed
 * being shown, watched and left, and the reader being entered and quit.
 */
public interface NovelTraceDelegate {
    void enterReader(NovelInfo novelInfo);

    void feedDuration(float duration);

    void feedQuit(long time);

    void feedShow(long time);

    void quitReader(NovelInfo novelInfo);
}
