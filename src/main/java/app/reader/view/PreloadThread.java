/*
 * Background worker that loads queued page indexes for the reader and, when the queue is empty,
 * may switch the chapter controller to active for auto-buy. Callers add work with enqueue, and the
 * run loop drains pendingTasks first-in first-out through the synchronized takeNext. Shutdown
 * clears the queue and sets the stop flag that is checked at the top of each loop pass. The reader
 * is reached through a weak reference, so enqueue and auto-buy do nothing once it is gone.
 */
package app.reader.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;
import reader.catalog.ReaderData;
import reader.core.chapter.LoadState;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PreloadThread extends Thread {
    @Nullable
    public WeakReference<BookReader> readerRef;
    public boolean stopped;

    @Nullable
    public PageIndexHolder currentTask;

    @Nullable
    public LinkedList<PageIndexHolder> pendingTasks;
    @Nullable
    public LinkedList<PageIndexHolder> recentTasks;


    public PreloadThread(@NonNull final BookReader reader) {
        readerRef = new WeakReference<>(reader);
        setPriority(MAX_PRIORITY);
        pendingTasks = new LinkedList<>();
        recentTasks = new LinkedList<>();
    }

    public synchronized void shutdown() {
        if (pendingTasks != null)
            pendingTasks.clear();
        stopped = true;
    }

    public synchronized void enqueue(@Nullable final PageIndexHolder holder) {
        // Work is accepted only while auto scroll is enabled and the reader is reachable. A null
        // holder, or one the reader declines, still reaches notifyAll.
        if (!ShiftPageViewController.isAutoScrollEnabled())
            return;
        if (readerRef == null)
            return;
        final BookReader reader = readerRef.get();
        if (reader == null)
            return;
        if (holder != null && reader.shouldPreload(holder.index)) {
            // The queue is copied and scanned, so an index already waiting is not added twice. For
            // example, enqueueing index 5 while 5 is queued returns without adding it.
            recentTasks.clear();
            recentTasks.addAll(pendingTasks);
            for (PageIndexHolder holder1 : recentTasks) {
                if (holder1.index == holder.index)
                    return;
            }
            pendingTasks.add(holder);
        }
        notifyAll();
    }

    public synchronized void clearPending() {
        if (pendingTasks != null)
            pendingTasks.clear();
    }


    @Nullable
    public final synchronized PageIndexHolder takeNext() {
        if (pendingTasks.size() > 0)
            return pendingTasks.removeFirst();
        return null;
    }

    @Override
    public void run() {
        if (readerRef == null)
            return;
        final BookReader reader = readerRef.get();
        if (reader == null)
            return;
        while (true) {
            BookReader.setLastTickTime(reader, System.currentTimeMillis());
            if (stopped)
                break;

            // Each pass either loads one page at position 0,0,0 or, with nothing queued, tries
            // auto-buy. Exceptions are printed and the loop goes on.
            currentTask = takeNext();
            try {
                if (currentTask != null)
                    currentTask.panel.loadPage(currentTask.index, ReaderData.positionString(0, 0, 0));
                else
                    triggerAutoBuy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After a loaded page with more still queued, the 500 ms sleep is skipped, so a burst
            // is drained back to back.
            if (currentTask != null && pendingTasks != null && pendingTasks.size() != 0)
                continue;

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the loop on the next pass.
                stopped = true;
            }
        }
    }

    public final void triggerAutoBuy() {
        if (readerRef != null) {
            final BookReader reader = readerRef.get();
            if (reader != null) {
                if (BookReader.getChapterController(reader) != null) {
                    if (!isCLoseAD(reader)) {
                        BookReader.getChapterController(reader).setActive(true);
                    }
                }
            }
        }
    }

    /**
     * Returns true, keeping auto-buy off, if any of these holds: the ad manager or book is
     * missing, an invite code is set, auto_buy is "1", the chapter is not READY, ad_mode is "1",
     * or the network is down. The chapter controller is dereferenced here, so the caller must
     * check it first.
     */
    private boolean isCLoseAD(@NonNull BookReader reader) {
        AdManager manager = ReaderUtility.getAdManager();
        ReaderData ktBook = BookReader.getCurrentBook();
        if (manager == null || ktBook == null)
            return true;
        boolean isInviteAd = !TextUtils.isEmpty(manager.getInviteCode());
        boolean isAutoBuyAd = TextUtils.equals(ReaderUtility.getSetting("auto_buy"), "1");
        boolean isReady = ktBook.getChapterStatus(BookReader.getChapterController(reader).getChapterId()) == LoadState.READY;
        boolean isAdMode = "1".equals(manager.getConfig("ad_mode"));
        boolean isNetworkConnected = ReaderUtility.isNetworkConnected();
        if ((
                isInviteAd ||
                        isAutoBuyAd ||
                        !isReady ||
                        isAdMode ||
                        !isNetworkConnected))
            return true;

        return false;
    }
}
