package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.widget.TextView;

import shelf.ShelfItemUpdater;

/**
 * A bookshelf row's free-time countdown: the minutes left from the start time, refreshed each
 * minute while the start time stays the same.
 */
public class NovelLinearBookShelfItemView extends TextView {
    /** Start of the countdown (ms). */
    private long startTime;
    /** Length of the free time (ms). */
    private long freeDuration;
    /** A tick is pending. */
    private boolean ticking;

    public NovelLinearBookShelfItemView(Context context) {
        super(context);
    }

    public static long getStartTime(NovelLinearBookShelfItemView view) {
        return view.startTime;
    }

    /**
     * Starts the countdown of a free time of durationMs from startTime. A tick already pending
     * sees the new start time and carries on from it.
     */
    public void startCountdown(long startTime, long durationMs) {
        this.freeDuration = durationMs;
        if (ticking) {
            this.startTime = startTime;
        } else {
            refreshCountdown(this, startTime);
        }
    }

    /** Counts down from startTime. */
    public static void refreshCountdown(NovelLinearBookShelfItemView view, long startTime) {
        view.startTime = startTime;
        scheduleRefresh(view, 60000L, startTime);
    }

    /** Shows the minutes left and, while some are left, ticks again after delayMs. */
    public static void scheduleRefresh(NovelLinearBookShelfItemView view, long delayMs, long startTime) {
        long left = Math.max(0L, startTime + view.freeDuration - System.currentTimeMillis());
        view.setText("限免剩余" + (left / 60000L) + "分钟");
        view.ticking = left > 0L;
        if (view.ticking) {
            view.postDelayed(new ShelfItemUpdater(view, startTime), delayMs);
        }
    }
}
