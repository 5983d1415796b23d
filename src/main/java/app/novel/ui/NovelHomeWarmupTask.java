/*
 * Calls WarmupManager.warmUp each time it runs, and holds no state of its own.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.novel.warmup.WarmupManager;

public class NovelHomeWarmupTask implements Runnable {
    public NovelHomeWarmupTask(NovelHomeActivity activity) {
    }

    @Override
    public void run() {
        WarmupManager.warmUp();
    }
}
