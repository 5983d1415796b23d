/*
 * Calls WarmupManager.prefetch with an argument of 10 each time it runs, and holds no state.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.novel.warmup.WarmupManager;

public class NovelHomeRefreshTask implements Runnable {
    public NovelHomeRefreshTask(NovelHomeActivity activity) {
    }

    @Override
    public void run() {
        WarmupManager.prefetch(10);
    }
}
