package app.novel.ads;

import app.novel.shelf.StatsLogger;

/**
 * Resumes reading the current chapter aloud after a reward video: the task is handed as an event
 * to whoever plays the chapter (subscribed to ResumeListenTask through StatsLogger).
 */
public class ResumeListenTask implements Runnable {
    @Override
    public void run() {
        StatsLogger.dispatch(this);
    }
}
