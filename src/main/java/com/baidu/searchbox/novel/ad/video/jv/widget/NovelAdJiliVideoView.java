package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.novel.shelf.StatsLogger;

/**
 * The reward ("jili") video: when it has been watched to the end its reward is earned
 * (RewardSuccessEvent, RewardCompleteEvent); closed before, it is not (RewardNotCompleteEvent).
 */
public class NovelAdJiliVideoView extends FrameLayout {
    /** The reward video was watched to the end: its reward is earned. */
    public static class RewardSuccessEvent {
    }

    /** The same, for the listeners of the reader's page ads. */
    public static class RewardCompleteEvent {
    }

    /** The reward video was closed before its end. */
    public static class RewardNotCompleteEvent {
    }

    /** Whether the video was watched to its end. */
    public boolean completed;

    public NovelAdJiliVideoView(Context context) {
        super(context);
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The video ended: the reward's listeners hear of it on the main thread. */
    public void onVideoComplete() {
        completed = true;
        StatsLogger.postEvent(new RewardSuccessEvent());
        StatsLogger.postEvent(new RewardCompleteEvent());
    }

    /** The video was closed before its end. */
    public void onClosedEarly() {
        StatsLogger.postEvent(new RewardNotCompleteEvent());
    }
}
